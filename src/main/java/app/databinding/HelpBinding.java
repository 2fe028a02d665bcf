/*
 * Holds the views of a help screen (a ListView menu, a TextView and a WebView) and a bindable text
 * value. Concrete subclasses implement the setters for the text and for the HelpViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.help.HelpViewModel;

public abstract class HelpBinding extends ViewDataBinding {
    @NonNull
    public final ListView menuList;
    @NonNull
    public final TextView textView;
    @NonNull
    public final WebView webView;
    @Bindable
    public String mText;

    public HelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView menuList, TextView textView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuList = menuList;
        this.textView = textView;
        this.webView = webView;
    }
    public abstract void setText(@Nullable String text);
    public abstract void setViewModel(@Nullable HelpViewModel viewModel);

}
