/*
 * Feeds a ListView with AreaInfo rows for area selection: each row shows a name, a number and, at
 * the start of each tag group, an upper-cased tag header with a divider line. getView reuses row
 * views through an AreaViewHolder kept in the view's tag. It picks the Chinese or English name
 * from the current language, and compares each row's tag with the row above to decide whether the
 * header shows, so rows sharing a tag must be adjacent to share one header.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seke.audio.R;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.seke.ui.AreaSelectActivity;

import app.data.AreaInfo;

import java.util.ArrayList;
import java.util.Locale;

//地区选择adapter
public final class AreaAdapter extends BaseAdapter {
        public final Context context;
        /**
         * Holds AreaInfo objects; getView casts each element it reads to AreaInfo.
         */
        public ArrayList items;
        /**
         * Recomputed on every getView call, so a language change shows on rows bound after it.
         */
        public String language;

        public AreaAdapter(final AreaSelectActivity activity, ArrayList arrayList) {
            this.context = activity;
            this.items = arrayList;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(final int i) {
            return this.items.get(i);
        }

        @Override
        public final long getItemId(final int i) {
            // The id is the position, so it follows the list order and not the item.
            return i;
        }

        @Override
        public final View getView(final int i, View view, final ViewGroup viewGroup) {
            AreaViewHolder mViewHolder;
            // A null view means there is no row to recycle: one is inflated against the parent
            // without being attached, and its child views are cached in a holder stored as the
            // view's tag.
            if (view == null) {
                mViewHolder = new AreaViewHolder();
                final LayoutInflater mInflater = LayoutInflater.from(this.context);
                view = mInflater.inflate(R.layout.item_area, viewGroup, false);
                mViewHolder.name = (TextView) view.findViewById(R.id.txt_name);
                mViewHolder.tag = (TextView) view.findViewById(R.id.txt_tag);
                mViewHolder.num = (TextView) view.findViewById(R.id.txt_num);
                mViewHolder.line = view.findViewById(R.id.img_line);

                view.setTag(mViewHolder);
            } else {
                mViewHolder = (AreaViewHolder) view.getTag();
            }
            view.setId(i);

            // An empty language setting falls back to the system's preferred locale; only the
            // Chinese language code selects chineseName, and every other language gets
            // englishName.
            if (MultiLanguageUtils.getLanguageSetting().getLanguage().equals("")) {
                language = MultiLanguageUtils.getSysPreferredLocale().getLanguage();
            } else {
                language = MultiLanguageUtils.getLanguageSetting().getLanguage();
            }
            if (language.equals(Locale.CHINESE.getLanguage())) {
                mViewHolder.name.setText(((AreaInfo) this.items.get(i)).chineseName);
            } else {
                mViewHolder.name.setText(((AreaInfo) this.items.get(i)).englishName);
            }
            mViewHolder.num.setText(((AreaInfo) this.items.get(i)).number);
            final String tag = ((AreaInfo) this.items.get(i)).tag.toUpperCase();
            // Header rule: row 0 always shows it, and later rows hide it when their upper-cased
            // tag equals the row above. Tags a, A, b give headers A, none, B.
            if (i == 0) {
                mViewHolder.tag.setVisibility(View.VISIBLE);
                mViewHolder.tag.setText(tag);
                mViewHolder.line.setVisibility(View.VISIBLE);
            } else if (tag.equals(((AreaInfo) this.items.get(i - 1)).tag.toUpperCase())) {
                mViewHolder.tag.setVisibility(View.GONE);
                mViewHolder.line.setVisibility(View.GONE);
            } else {
                mViewHolder.tag.setVisibility(View.VISIBLE);
                mViewHolder.tag.setText(tag);
                mViewHolder.line.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }
