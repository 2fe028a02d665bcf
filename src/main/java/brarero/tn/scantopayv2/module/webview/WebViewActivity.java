/*
 * Shows HTML in a WebView with JavaScript enabled, choosing the content from the launching intent.
 * onCreate reads the "contentType" extra as the title, builds the layout in setupWebView, then
 * observes the view model's groupDetails. If the intent carries a "content" extra, that HTML is
 * loaded directly. Otherwise the view model fetches group details, and each value it posts
 * triggers loadContentByType, which reads the HTML from the SDK's shared group model rather than
 * from the posted value.
 */
package brarero.tn.scantopayv2.module.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActionBarBinding;
import app.databinding.WebViewBinding;
import app.scan.util.UiUtils;
import app.ui.toolbar.ToolbarFragment;

public class WebViewActivity extends ToolbarFragment<WebViewViewModel> {
    public WebViewBinding binding;
    @SuppressLint("SetJavaScriptEnabled") public final void setupWebView(String title) {
        // Must run before anything else touches binding, because getBinding and loadContentByType
        // dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        binding.setWebViewModel(getViewModel());
        String content=getIntent().getStringExtra("content");
        binding.setTitle(title);
        WebSettings webSettings= binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if(content!=null){
            UiUtils.loadHtmlContent(binding.webView,content);
        }else{
            // No inline content: load it from the bank group details
            getViewModel().fetchBankGroupDetails();
        }
    }
    public final void observeGroupModel(String title) {
        getViewModel().groupDetails.observe(this,groupModel->handleGroupModelChanged(title,groupModel));
    }

    /**
     * The posted groupModel is not read here. Content comes from the SDK singleton in
     * loadContentByType.
     */
    private void handleGroupModelChanged(String title,GroupModel groupModel) {
        loadContentByType(title);
    }
    @Override
    public ActionBarBinding getBinding() {
        return binding.actionBarLayout;
    }
    /**
     * Matches exact title strings. Any title other than the three cases loads nothing.
     */
    public final void loadContentByType(String contentType){
        switch(contentType){

            case "FAQ":

                UiUtils.loadHtmlContent(binding.webView, ScanToPay.getInstance().getGroupModel().getFaq());
                break;
            case "CGU":
                UiUtils.loadHtmlContent(binding.webView, ScanToPay.getInstance().getGroupModel().getLegals());
                break;

            // Collects the map's values in its key iteration order and shows the second one. The
            // result therefore depends on the map's ordering and needs at least two entries.
            case "Donn\u00e9es personnelles":
                GroupModel groupDetails =ScanToPay.getInstance().getGroupModel();
                if( groupDetails !=null){
                    List<String> titleList = new ArrayList<>();
                    for (String key : groupDetails.getAide().keySet()) {
                        titleList.add(groupDetails.getAide().get(key));
                    }
                    UiUtils.loadHtmlContent(binding.webView,titleList.get(1));
                }
                break;
            default:


        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent.
        String title = getIntent().getStringExtra("contentType");
        setupWebView(title);
        // Registered after setupWebView, because the handler writes into binding.webView.
        observeGroupModel(title);

    }

}
