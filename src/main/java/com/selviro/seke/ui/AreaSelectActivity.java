/*
 * Shows a country list with dialing codes that the user can search and jump through by letter.
 * onCreate finds the views, binds an AreaAdapter to areaList, attaches the item, side bar and
 * search listeners, and then calls buildAreaData. buildAreaData reads area_phone_code.json from
 * assets and turns each entry into an AreaInfo with names, an index tag, a pinyin key and the
 * code. It then sorts the shared list and tells the adapter to redraw. The language (the saved
 * setting, or the system one when that is empty) chooses Chinese pinyin tags or English initials,
 * and sets the title text.
 */
package com.selviro.seke.ui;


import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.AreaItemClickListener;
import app.listeners.FormTextWatcher;

import com.dlong.rep.dlsidebar.DLSideBar;
import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import app.data.AreaInfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import app.ui.list.AreaAdapter;

import app.media.extractor.MultiCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import sort.AreaComparator;

import convert.PinyinConverter;

public class AreaSelectActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public final AreaSelectActivity activity = this;

    public ImageView backButton;
    public TextView titleText;
    public EditText searchEdit;

    public ListView listView;
    public DLSideBar sideBar;
    public AreaAdapter adapter;
    public String language;

    /**
     * The adapter keeps this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    public final ArrayList<AreaInfo> areaList = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_area_select);
        // 设置状态栏透明
        ThemeUtil.setStatusBarTransparent(getWindow());
        // 键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ImageView searchButton = findViewById(R.id.img_search);
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.txt_tittle);
        searchEdit = findViewById(R.id.et_search);

        listView = findViewById(R.id.lv_area);
        sideBar = findViewById(R.id.sb_index);
        backButton.setOnClickListener(new CloseClickListener(3, this));

        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);

        // The adapter must exist before buildAreaData, which ends by calling notifyDataSetChanged
        // on it. titleText must also be found before then, because the loop writes to it.
        adapter = new AreaAdapter(activity, areaList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        sideBar.setOnTouchingLetterChangedListener(letterListener);
        searchEdit.addTextChangedListener(searchWatcher);
        buildAreaData();
    }

    private void buildAreaData() {

        // Clearing first keeps a repeated call from doubling the entries.
        areaList.clear();
        JSONArray json = null;
        // Both failures are only printed. A missing file leaves builder empty, and parsing an
        // empty string throws JSONException, so json stays null.
        try {
            StringBuilder builder = new StringBuilder(); //定义一个StringBuilder对象，用于存放读取到的文件数据
            try {
                AssetManager assetManager = activity.getAssets();
                //获取assets资源管理器
                InputStream inStream = assetManager.open("area_phone_code.json");
                //通过管理器打开文件并读取
                InputStreamReader inStreamReader = new InputStreamReader(inStream);
                BufferedReader bReader = new BufferedReader(inStreamReader);


                String line;
                // readLine strips line breaks and the lines are joined with nothing between them,
                // which JSON tolerates outside string values.
                while ((line = bReader.readLine()) != null) {
                    builder.append(line);
                }
                bReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            json = new JSONArray(builder.toString()); //转化成json
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A null json becomes an empty array, so the loop runs zero times, the list ends empty,
        // and the title keeps its layout text.
        if (json == null) {
            json = new JSONArray();
        }
        for (int i = 0; i < json.length(); i++) {
            AreaInfo entity = new AreaInfo();
            // optString returns an empty string when a key such as zh or en is missing.
            entity.chineseName = json.optJSONObject(i).optString("zh");
            entity.englishName = json.optJSONObject(i).optString("en");

            LogUtil.info("sadf", MultiLanguageUtils.getLanguageSetting().getLanguage());

            // An empty saved language means follow the device, so the system preferred locale
            // decides.
            if (MultiLanguageUtils.getLanguageSetting().getLanguage().equals("")) {
                language = MultiLanguageUtils.getSysPreferredLocale().getLanguage();
            } else {
                language = MultiLanguageUtils.getLanguageSetting().getLanguage();
            }
            // getLanguage returns only the language code, so every Chinese locale variant takes
            // this branch.
            if (language.equals(Locale.CHINESE.getLanguage())) {
                // Only the first character of the Chinese name feeds the tag; the full name is
                // used for the pinyin key below.
                String first = entity.chineseName.substring(0, 1);

                StringBuffer pinyinSB = new StringBuffer();
                char[] chars = first.toCharArray();         //把字符串转化为字符数组
                //设置汉字拼音输出的格式
                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

                for (int j = 0; j < chars.length; j++) {      //遍历字符数组
                    if (chars[j] > '\u0080') {
                        String[] pinyin = null;
                        try {
                            pinyin = PinyinHelper.toHanyuPinyinStringArray(chars[j], format);
                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                            e.printStackTrace();
                        }
                        // pinyin4j returns null for a character it cannot convert, and then
                        // nothing is appended for it.
                        if (null != pinyin) {
                            pinyinSB.append(pinyin[0].charAt(0));
                        }
                    } else {
                        pinyinSB.append(chars[j]);
                    }
                }

                // \W removes every character that is not a letter, digit or underscore, so a
                // leading symbol or space leaves an empty tag.
                entity.tag = pinyinSB.toString().replaceAll("\\W", "").trim();
                entity.pinyin = PinyinConverter.toPinyin(entity.chineseName);
                // The title is set on every pass with the same text, and only when at least one
                // entry exists.
                titleText.setText("国家和区号");
            } else {
                // The English tag is the first character as written, with no case change, so a
                // lowercase initial stays lowercase.
                entity.tag = entity.englishName.substring(0, 1);
                entity.pinyin = PinyinConverter.toPinyin(entity.englishName);
                titleText.setText("Countrys");
            }
            entity.number = json.optJSONObject(i).optString("code");
            json.optJSONObject(i).optString("locale");

            areaList.add(entity);
        }

        // Sorting happens once, after all entries are added, and before the adapter is told to
        // redraw.
        Collections.sort(areaList, new AreaComparator(6));
        adapter.notifyDataSetChanged();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these listeners
     * already exist when onCreate attaches them.
     */
    public final MultiCallback letterListener = new MultiCallback(16, this);

    public final AreaItemClickListener itemClickListener = new AreaItemClickListener(this, 2);

    public final FormTextWatcher searchWatcher = new FormTextWatcher(this, 2);

}
