/*
 * Makes a new home page fragment for each category, with that category passed as JSON in the
 * fragment arguments.
 */
package collection.card

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.lanravel.fumos.ui.home.page.HomePageFragment
import model.Category
import com.alibaba.fastjson.JSON
import java.util.UUID

class HomePagerAdapter(
    fm: FragmentManager,
    val list: List<Category>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        val category = list[position]
        // 不是同一个fragment
        val fragment = HomePageFragment()
        val bundle = Bundle()
        bundle.putString("bundle_json", JSON.toJSONString(category))
        fragment.arguments = bundle
        return fragment
    }

    /**
     * A name-based UUID of the category uuid gives the same id for the same category at any
     * position, so a cached fragment follows its category.
     */
    override fun getItemId(position: Int): Long {
        return UUID.nameUUIDFromBytes(list[position].uuid.toByteArray())
            .mostSignificantBits
    }
    override fun getCount(): Int = list.size
}
