package app.storage

import com.alibaba.fastjson.JSON
import files.Decompressor
import model.UserInfo

/**
 * API 常量缓存管理器
 * 使用 Fastjson 解析模型
 */
internal object FeatureConstants {

    /**
     * Holds only a successfully parsed value and is never reset once set.
     */
    var cachedConstant: UserInfo? = null

    /**
     * 获取API常量对象
     */
    @Synchronized
    fun getConstant(): UserInfo = cachedConstant ?: loadConstant()

    /**
     * 从缓存文件加载常量
     */
    fun loadConstant(): UserInfo {
        try {
            val jsonContent = Decompressor.read(StoragePaths.FilesDirectories.ApiDirectories.getApiConstant())
            val constant = jsonContent?.let { JSON.parseObject(it, UserInfo::class.java) }
            if (constant != null) {
                cachedConstant = constant
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Never returns null. A missing, unreadable or unparsable file yields a default UserInfo
        // that is not cached, so later calls read the file again.
        return cachedConstant ?: UserInfo()
    }

    /**
     * Takes the constants just fetched from the server in place of the cached ones.
     */
    @Synchronized
    fun accept(constant: UserInfo) {
        cachedConstant = constant
    }

    /**
     * 检查是否支持 nerds_info 功能（域名配置）
     */
    fun hasNerdsInfoFeature(): Boolean = getConstant().features.contains("nerds_info")
}
