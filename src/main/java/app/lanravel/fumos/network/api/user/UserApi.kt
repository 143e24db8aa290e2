/*
 * Wraps user, guest, settings, invite and collection endpoints as suspend functions that each
 * return a Flow. Most calls build a request from a path with ApiClient.request, run it through
 * RequestExecutor.execute, then map the response text with fastjson into a model, or into Unit
 * when only completion matters. getUser and getSettings instead pass SkyHttpClient.fetch output to
 * UserFlow or SettingsFlow. Several calls pick a /v1/user or /v1/guest path from
 * UserSession.instance.isLoggedIn() or an isGuest flag, and the paged list calls attach cursor and
 * count only when the caller supplies them.
 */
package app.lanravel.fumos.network.api.user

import account.UserAccounts
import app.lanravel.fumos.network.request.JsonRequestParams
import api.ApiClient
import collection.Collection2
import collection.CollectionPage
import com.alibaba.fastjson.JSON
import download.SkyHttpClient
import executor.RequestExecutor
import app.http.MultipartParams
import app.http.JsonRequestBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.Request
import app.net.UserSession
import settings.ListItemModel
import setting.OrientationImages
import invite.InviteInfo
import user.User
import user.UserResponse
import model.VipEntrance

/**
 * Holds no fields of its own, so its calls need no set-up and can be made in any order.
 */
object UserApi {
    /**
     * The empty map drops whatever body comes back, so a collector only learns that the DELETE
     * went through.
     */
    suspend fun unbindWeixin(): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/accounts/weixin").delete()
    ).map { }

    /**
     * The params object is serialized once as the PATCH body; requestFlow below reuses this call.
     */
    suspend fun updateUser(params: JsonRequestParams): Flow<User> = RequestExecutor.execute(
        ApiClient.request("/v1/user").patch(params.toJSONString())
    ).map {
        // The response text is parsed straight into User with fastjson; the same pattern turns
        // bodies into models in the other mapping calls.
        JSON.parseObject(it, User::class.java)
    }

    /**
     * This call does no mapping here: the fetched result is handed to UserFlow, and isGuest true
     * selects /v1/guest instead of /v1/user.
     */
    suspend fun getUser(isGuest: Boolean): Flow<UserResponse> = UserFlow(SkyHttpClient.fetch(
        ApiClient.request(if (isGuest) "/v1/guest" else "/v1/user").get()
    ))

    /**
     * isGuest picks the guest or user variant of the same endpoint, as getUser does.
     */
    suspend fun getVipEntrance(isGuest: Boolean): Flow<VipEntrance> = RequestExecutor.execute(
        ApiClient.request(if (isGuest) "/v1/guest/vip-entrance" else "/v1/user/vip-entrance").get()
    ).map {
        JSON.parseObject(it, VipEntrance::class.java)
    }

    suspend fun getAccounts(): Flow<UserAccounts> = RequestExecutor.execute(
        ApiClient.request("/v1/user/accounts").get()
    ).map {
        JSON.parseObject(it, UserAccounts::class.java)
    }

    suspend fun bindMobile(mobile: String, code: String): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/accounts/mobile/sms").post(
            JsonRequestParams().also {
                // The body carries the mobile number together with the verification code, e.g.
                // {"mobile":…,"code":…}.
                it.put("mobile", mobile)
                it.put("code", code)
            }.toJSONString()
        )
    ).map { }

    suspend fun bindMobileOneStep(accessToken: String): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/accounts/mobile/pns").post(
            JsonRequestParams().also {
                // The access token is sent under the key token.
                it.put("token", accessToken)
            }.toJSONString()
        )
    ).map { }

    suspend fun bindWeixin(code: String): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/accounts/weixin").post(
            JsonRequestParams().also {
                // The authorization code is posted under the key code; unbindWeixin deletes the
                // same path.
                it.put("code", code)
            }.toJSONString()
        )
    ).map { }

    // 请求个性化推荐
    suspend fun fetchPersonalizeRecommendation(): Flow<Boolean> = RequestExecutor.execute(
        ApiClient.request(if (UserSession.instance.isLoggedIn()) "/v1/user/settings" else "/v1/guest/settings").get()
    ).map{
        // The safe call yields null when the parse itself gives null, so the value here may be
        // null even for a non-null field.
        JSON.parseObject(it, ListItemModel::class.java)?.isPersonalizeRecommendation
    }.map{
        // Any null becomes false, so a missing setting reads as recommendation switched off and
        // the Flow emits a plain Boolean.
        it?:false
    }

    // 获取阅读方向数据
    suspend fun fetchReadingOrientationData(): Flow<OrientationImages> = RequestExecutor.execute(
        ApiClient.request("/v1/users/settings/reading-orientations").get()
    ).map {
        // This path uses /v1/users (plural) and does not switch on login state.
        JSON.parseObject(it, OrientationImages::class.java)
    }

    // 请求设置
    suspend fun getSettings(): Flow<ListItemModel> = SettingsFlow(SkyHttpClient.fetch(
        ApiClient.request(if (UserSession.instance.isLoggedIn()) "/v1/user/settings" else "/v1/guest/settings").get()
    ))
    // 获取邀请信息
    suspend fun getInviteInfo(): Flow<InviteInfo> = RequestExecutor.execute(
        ApiClient.request("/v1/invite/info").get()
    ).map {
        JSON.parseObject(it, InviteInfo::class.java)
    }

    // 接受他人邀请
    suspend fun acceptInvite(code: String): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/invite/invitee").post(
            JsonRequestParams().also {
                // The invite code is the only field in the body.
                it.put("code", code)
            }.toJSONString()
        )
    ).map { }

    //用户点赞的合集
    suspend fun likeCollections(cursor: String?, count: Int?): Flow<CollectionPage> {
        // cursor is added only when non-null and non-empty, count only when non-null;
        // likeCollections(null, 20) sends just count=20 and likeCollections("", null) sends no
        // params.
        val params = MultipartParams().also {
            if (cursor?.isNotEmpty() == true)
                it.put("cursor", cursor)
            if (null != count)
                it.put("count", count)
        }
        val builder = ApiClient.request("/v1/user/liked-collections")
        // The params are set on the builder before get() is called to produce the request.
        builder.params = params
        return RequestExecutor.execute(builder.get()).map {
            JSON.parseObject(it, CollectionPage::class.java)
        }
    }

    // 用户退出登录
    suspend fun logout(): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/session").delete()
    ).map { }

    // 获取订阅合集的更新数量
    suspend fun notifyUpdatedCount(): Flow<Int> = RequestExecutor.execute(
        ApiClient.request("/v1/user/subscribed-collections/updated-count").get()
    ).map {
        // The body is read as a bare number, the count of subscribed collections that have
        // updates.
        JSON.parseObject(it, Int::class.java)
    }

    // 用户浏览记录
    // 接口路径 /v1/users/:uid/readlog/collections
    suspend fun readLog(uuid: String?, cursor: String?, count: Int?): Flow<CollectionPage> {
        // Same optional cursor and count rule as likeCollections.
        val params = MultipartParams().also {
            if (cursor?.isNotEmpty() == true)
                it.put("cursor", cursor)
            if (null != count)
                it.put("count", count)
        }
        // A null or empty uuid selects the guest read log; uuid "abc" gives
        // /v1/users/abc/readlog/collections.
        val builder = ApiClient.request(
            if (uuid == null || uuid.isEmpty()) "/v1/guest/readlog/collections" else "/v1/users/$uuid/readlog/collections"
        )
        builder.params = params
        return RequestExecutor.execute(builder.get()).map {
            JSON.parseObject(it, CollectionPage::class.java)
        }
    }

    // 取消点赞合集
    suspend fun unlikeCollection(uuid: String): Flow<Unit> {
        val builder = ApiClient.request(
            "/v1/user/liked-collections/$uuid"
        )
        // Builds the OkHttp Request by hand, folding builder.params into the URL with
        // JsonRequestBuilder.buildUrl, then issues a DELETE.
        val request = Request.Builder().url(JsonRequestBuilder.buildUrl(builder.url, builder.params)).delete().build()
        return RequestExecutor.execute(request).map { }
    }

    // 设置-订阅合集更新推送
    suspend fun settingPushUpdate(settings: ListItemModel): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/settings").patch(
            JsonRequestParams().also {
                // Only this one key from settings goes into the PATCH body.
                it.put(
                    "push_switch_for_subscribed_collection_update",
                    settings.pushSwitchForSubscribedCollectionUpdate
                )
            }.toJSONString()
        )
    ).map { }

    // 用户订阅合集
    // 接口路径 /v1/user/subscribed-collections
    suspend fun subscribeCollection(uuid: String): Flow<Collection2> = RequestExecutor.execute(
        ApiClient.request(
            "/v1/user/subscribed-collections"
        ).post(
            JsonRequestParams().also {
                // The collection is named by its uuid under collection_uuid.
                it.put("collection_uuid", uuid)
            }.toJSONString()
        )
    ).map{
        // If the parse gives null, a Collection2 built from the requested uuid is emitted instead,
        // so collectors always receive an object.
        JSON.parseObject(it, Collection2::class.java)?:Collection2(uuid)
    }

    // 用户订阅合集-分页
    // 接口路径 /v1/user/subscribed-collections
    suspend fun subscribedCollectionPage(cursor: String?, count: Int?): Flow<CollectionPage> {
        val params = MultipartParams().also {
            if (cursor?.isNotEmpty() == true)
                it.put("cursor", cursor)
            if (null != count)
                it.put("count", count)
        }
        val builder = ApiClient.request("/v1/user/subscribed-collections")
        builder.params = params
        return RequestExecutor.execute(builder.get()).map {
            JSON.parseObject(it, CollectionPage::class.java)
        }
    }

    // 注销账号
    suspend fun suicideUser(): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user").delete()
    ).map { }

    // 用户退订合集
    //  接口路径 /v1/user/subscribed-collections/:uuid
    suspend fun unsubscribeCollection(uuid: String): Flow<Collection2> = RequestExecutor.execute(
        ApiClient.request("/v1/user/subscribed-collections/$uuid").delete()
    ).map{
        // Same fallback as subscribeCollection: a null parse yields Collection2(uuid).
        JSON.parseObject(it, Collection2::class.java)?:Collection2(uuid)
    }

    // 更新出生年份
    suspend fun updateBirthYear(birthYear: Int): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request(if (UserSession.instance.isLoggedIn()) "/v1/user" else "/v1/guest").patch(
            JsonRequestParams().also { it.put("birth_year", birthYear) }.toJSONString()
        )
    ).map { }

    // 更新青少年模式密码
    suspend fun updateQuareRexPassword(password: String?): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request("/v1/user/settings").patch(
            JsonRequestParams().also { it.put("green_mode", password ?: "") }.toJSONString()
        )
    ).map { }

    // 更新阅读方向
    suspend fun updatePersonalReadOrientation(orientation: String?): Flow<Unit> {
        // A null or empty orientation sends an explicit JSON null rather than leaving the key out,
        // so "" becomes {"reading_orientation":null}.
        val params = JsonRequestParams().also {
            if (orientation.isNullOrEmpty()) {
                it.putNull("reading_orientation")
            } else {
                it.put("reading_orientation", orientation)
            }
        }
        // The settings path follows the login state, as in the other settings calls.
        return RequestExecutor.execute(
            ApiClient.request(if (UserSession.instance.isLoggedIn()) "/v1/user/settings" else "/v1/guest/settings")
                .patch(params.toJSONString())
        ).map { }
    }

    //更新个性化推荐
    suspend fun updatePersonalizeRecommendation(isPersonalize: Boolean): Flow<Unit> = RequestExecutor.execute(
        ApiClient.request(if (UserSession.instance.isLoggedIn()) "/v1/user/settings" else "/v1/guest/settings").patch(
            JsonRequestParams().also {
                // The Boolean is sent as-is under personalize_recommendation.
                it.put("personalize_recommendation", isPersonalize)
            }.toJSONString()
        )
    ).map { }

    /**
     * Not suspend itself: the flow builder delays the updateUser call until collection, so each
     * collection runs the PATCH again and emitAll passes every emitted User through.
     */
    fun requestFlow(params: JsonRequestParams): Flow<User> = flow {
        emitAll(updateUser(params))
    }
}
