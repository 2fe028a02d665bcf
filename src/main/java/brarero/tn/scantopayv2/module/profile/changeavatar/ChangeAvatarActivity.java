/*
 * Shows the available avatars in a three-column grid and saves the one tapped. onCreate builds the
 * grid from the group's avatar set, then subscribes to the view model's avatarSaved. A tap shows
 * loading and asks the view model to update the avatar by its resource entry name, and a saved
 * result navigates back.
 */
package brarero.tn.scantopayv2.module.profile.changeavatar;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import java.util.ArrayList;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.AvatarUtils;
import app.databinding.ChangeAvatarBinding;
import app.databinding.ToolbarBaseBinding;
import app.avatar.AvatarAdapter;

public class ChangeAvatarActivity extends ToolbarFragment<ChangeAvatarViewModel> implements AvatarAdapter.OnAvatarClickListener {
    public ChangeAvatarBinding binding;

    /**
     * The value is ignored: any emission leaves the screen through the same path as the back
     * button.
     */
    private void onResultChanged(Boolean avatarSaved) {
        onBackPressed();
    }

    @Override
    public void onReady() {
        super.onReady();
    }

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.actionBar;
    }

    @Override
    public void refreshIfNeeded() {
        backNavigator.navigateBack();
    }

    /**
     * Inflates the layout and assigns binding, which getBinding reads the toolbar from, so this
     * must run before the toolbar binding is used.
     */
    public final void setupAvatarGrid() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_avatar);
        binding.setViewModel(getViewModel());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.avatarList.setLayoutManager(layoutManager);
        // Ids come from the group model held by ScanToPay; the tapped position indexes this same
        // list in onAvatarClick.
        AvatarAdapter adapter = new AvatarAdapter(this, AvatarUtils.getAvatarIds(ScanToPay.getInstance().getGroupModel().getAvatarSet()), this);
        adapter.setListener(this);
        binding.avatarList.setAdapter(adapter);
    }

    public final void observeViewModel9() {
        getViewModel().avatarSaved.observe(this, this::onResultChanged);
    }

    @Override
    public void onAvatarClick(View view, int position, ArrayList<Integer> avatarIds) {
        setLoadingVisible(true);
        // Sends the resource entry name of the tapped drawable id as the avatar value.
        getViewModel().updateAvatar(getResources().getResourceEntryName(avatarIds.get(position)));
    }

    @Override
    public void onBackPressed() {
        // Back goes through refreshIfNeeded, which navigates back via backNavigator.
        refreshIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the binding exists for the rest of the lifecycle.
        setupAvatarGrid();

        observeViewModel9();
    }

    @Override
    public void onResume() {
        super.onResume();
        onReady();
    }
}
