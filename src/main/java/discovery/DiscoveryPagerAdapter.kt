/*
 * Builds one DiscoveryCategoryFragment per Category, passing the category as JSON under
 * "bundle_json", and gives each page an id taken from the category's uuid rather than its
 * position.
 */
package discovery

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import model.Category
import com.alibaba.fastjson.JSON
import java.util.UUID

class DiscoveryPagerAdapter(
    fm: FragmentManager,
    val list: List<Category>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        val category = list[position]
        return DiscoveryCategoryFragment().apply {
            arguments = Bundle().apply {
                putString("bundle_json", JSON.toJSONString(category))
            }
        }
    }
    override fun getCount() = list.size

    override fun getItemId(position: Int): Long {
        val uuid = list[position].uuid
        // A name-based UUID of the uuid string, keeping its upper 64 bits: equal uuid strings
        // always yield the same id.
        return UUID.nameUUIDFromBytes(uuid.toByteArray()).mostSignificantBits
    }
}
