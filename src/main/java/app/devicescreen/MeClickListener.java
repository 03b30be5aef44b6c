/*
 * Handles clicks for the rows of MeFragment, with tabIndex choosing the action: 0 opens the
 * language picker, 1 to 3 open an external web page through ACTION_VIEW, and 4 or any other value
 * switches the HomeActivity page.
 */
package app.devicescreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callback.IntCallback;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.seke.ui.HomeActivity;

import java.util.Locale;

public final class MeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; MeFragment.initListeners passes 0 to 4.
     */
    public final int tabIndex;
    public final MeFragment fragment;

    public MeClickListener(MeFragment fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (tabIndex) {
            case 0:
                // The picker is reused, so a click while it is already showing does nothing.
                if (!fragment.languageDialog.isAdded()) {
                    // languageOptions is null until MeFragment.initData has run; the dialog then
                    // keeps whatever items it already had.
                    if (fragment.languageOptions != null) {
                        fragment.languageDialog.items = fragment.languageOptions;
                    }
                    fragment.languageDialog.listener = new IntCallback(17, fragment);
                    Locale currentLocale = MultiLanguageUtils.getLanguageSetting();
                    int defaultPosition;
                    // The position matches the order of languageOptions: 0 follow system, 1
                    // Chinese, 2 English. Example: a saved "zh" setting selects 1; any language
                    // other than Chinese or English selects 0.
                    if (currentLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
                        defaultPosition = 1;
                    } else if (currentLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        defaultPosition = 2;
                    } else {
                        defaultPosition = 0;
                    }
                    fragment.languageDialog.defaultPosition = defaultPosition;
                    fragment.languageDialog.show(fragment.getChildFragmentManager(), fragment.tag);
                }
                return;
            case 1: {
                // The system picks the app that opens the link; nothing checks for a handler, so
                // startActivity throws ActivityNotFoundException if none exists.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://vendor.example/page/43-yin-si-zheng-ce.html"));
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://vendor.example/page/44-yong-hu-xie-yi.html"));
                fragment.startActivity(intent);
                return;
            }
            case 3: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.vendor.example/company.html"));
                fragment.startActivity(intent);
                return;
            }
            case 4:
            // The cast requires the host activity to be a HomeActivity.
            default:
                ((HomeActivity) fragment.getActivity()).switchPage(1);
        }
    }
}
