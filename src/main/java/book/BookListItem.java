/*
 * Wraps a Collection2 with its author User and tag list and turns their fields into display
 * strings, mostly through string resources from App.getContext(). The derived getters are marked
 * with JSONField so fastjson neither writes nor reads them and maps the public fields instead.
 */
package book;

import app.lanravel.fumos.R;
import android.text.TextUtils;

import app.lanravel.fumos.App;

import com.alibaba.fastjson.annotation.JSONField;

import collection.Collection2;
import unnamed.AppUtilsKtKt;
import tag.TagBean;
import user.User;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 列表项模型
 */
public final class BookListItem {

    /**
     * 合集信息
     */
    public Collection2 book;
    /**
     * 书籍作者信息
     */
    public User author;
    /**
     * 书籍标签
     */
    public List<TagBean> tags = Collections.emptyList();

    public BookListItem() {
    }

    public BookListItem(Collection2 book, User author, List<TagBean> tags) {
        this.book = book;
        this.author = author;
        this.tags = tags;
    }

    /**
     * The collection under the name the readers and lists use.
     */
    @JSONField(serialize = false, deserialize = false)
    public Collection2 getCollection() {
        return book;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getAuthorName() {
        // A non-empty displayAuthorName on the collection wins; otherwise the author's own name is
        // used.
        return TextUtils.isEmpty(book.displayAuthorName) ? author.name : book.displayAuthorName;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getTopTag() {
        // Returns the first tag's name, or null when tags is null or empty.
        return tags == null || tags.isEmpty() ? null : tags.get(0).name;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getClickCount() {
        // A missing book or a zero or negative count gives null rather than a string.
        if (book != null && book.clickCount > 0) {
            // Below 1000 the number is shown as is; 1000 to 9999 shows whole thousands, so 2500
            // gives 2 plus a suffix; below 1000000 shows whole ten-thousands, so 350000 gives 35;
            // from 1000000 up only a fixed label for the range is shown, with no number.
            long count = book.clickCount;
            // 按千、万等单位缩写点击数
            String countText = count < 1000L ? String.valueOf(count)
                    : count < 10000L ? count / 1000 + "\u5343"
                    : count < 1000000L ? count / 10000 + "\u4e07"
                    : count < 10000000L ? "\u767e\u4e07"
                    : count < 100000000L ? "\u5343\u4e07" : "\u4e0a\u4ebf";
            return App.getContext().getString(R.string.collection_click_count, countText);
        }
        return null;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getCollectionCountText() {
        return App.getContext().getString(
                book.toBeContinued ? R.string.collection_count_to_be_continued_format : R.string.collection_count_completed_format,
                book.storyCount);
    }

    @JSONField(serialize = false, deserialize = false)
    public String getReadLog() {
        if (book == null || book.latestReadTime <= 0) {
            return null;
        }
        // Exactly 100 gives the finished text; any other value is shown as a percent of at least
        // 1, so 0 is shown as 1.
        int percent = book.readPercent;
        return percent == 100 ? App.getContext().getString(R.string.collection_read_percent_end)
                : App.getContext().getString(R.string.collection_read_percent_format,
                        Math.max(1, percent));
    }

    @JSONField(serialize = false, deserialize = false)
    public String lastReadTime() {
        // Returns an empty string, not null, when no read time is stored.
        if (book.latestReadTime <= 0) {
            return "";
        }
        return AppUtilsKtKt.formatRelativeTime(new Date(book.latestReadTime), Locale.getDefault());
    }

    @JSONField(serialize = false, deserialize = false)
    public String getSubStyle() {
        if (book == null) {
            return null;
        }
        // Daily update is checked first, so a book both updated daily and to be continued gets the
        // daily-update text.
        if (book.dailyUpdate) {
            return App.getContext().getString(R.string.collection_substyle_daily_update);
        }
        if (book.toBeContinued) {
            return App.getContext().getString(R.string.collection_substyle_to_be_continue);
        }
        return null;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isChatText() {
        return "text".equals(book.interactionType);
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isLongText() {
        return "long_text".equals(book.interactionType);
    }
}
