/*
 * Screen listing remittances below an account chooser. Each time it is shown it fills the chooser
 * from AccountHolder, picks the first selection, resets to page 1 and asks the view model to load.
 * LiveData in the view model drives the rest: a selectedAccount change relabels the header and
 * reloads page 1, a remittances change replaces or extends the list depending on the page, and
 * clickEvent opens or closes the chooser. Scrolling down to the last row asks for the next page of
 * ten until the total count is reached, and tapping a row opens its detail through the view model.
 */
package app.remittance.list;

import app.logging.Logger;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RemittanceBinding;
import app.ui.base.LoggingFragment;
import app.scan.util.UiUtils;
import app.session.AccountHolder;
import app.theme.ThemeColors;

import brarero.tn.scantopayv2.module.remittance.listremittance.RemittanceViewModel;

public class RemittanceFragment extends LoggingFragment<RemittanceViewModel> implements AccountSelectListener {

    public RemittanceBinding binding;
    /**
     * True while the click posted by the initial selection is still pending; onAccountListToggled
     * consumes that click and clears the flag.
     */
    public boolean firstLoad = true;

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // loading is raised before any request so the scroll listener does not ask for a further
        // page in the meantime.
        getViewModel().loading.setValue(true);
        setupAccountList();
        // Page 1 makes refreshHistory replace the list rather than append to it.
        getViewModel().page.setValue(1);
        getViewModel().loadRemittances();
        onFragmentReady();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // The retry button gets black or white depending on whether the theme is light, together
        // with the theme's main color.
        ThemeColors.applyButtonColors(binding.retryButton, ThemeColors.getGroupModel2().isLightTheme() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getMainColor());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remise, container, false);
        binding.setViewModel(getViewModel());
        // The list adapter is installed before the observers, because refreshHistory casts it and
        // needs it present.
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    private void observeViewModel() {
        // These observers use the fragment view's lifecycle, so they fire only while it is started.
        getViewModel().selectedAccount.observe(getViewLifecycleOwner(), this::showSelectedAccount);
        getViewModel().remittances.observe(getViewLifecycleOwner(), this::onHistoryChanged);
        getViewModel().clickEvent.observe(getViewLifecycleOwner(), this::onAccountListToggled);
    }

    /**
     * A null account means "all accounts". Characters 14 to 24 of the IBAN are shown, or as many of
     * them as a shorter IBAN has.
     */
    private void showSelectedAccount(AccountModel accountModel) {

        if (accountModel != null) {
            // A non-null account must carry a non-null IBAN here, since nothing falls back as the
            // chooser row does.
            String iban = accountModel.getIban().substring(Math.min(14, accountModel.getIban().length()), Math.min(25, accountModel.getIban().length()));
            binding.titleTextView.setText(String.format("%s (%s)", accountModel.getLabel() != null ? accountModel.getLabel() : "Mon Compte", iban));
            if (accountModel.getStatus() != null && accountModel.getStatus().equals("accepted")) {
                Drawable sharedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_shared);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to 18dp
                // square first; the clearing calls use the intrinsic-bounds variant instead.
                sharedDrawable.setBounds(0, 0, UiUtils.dpToPx(getContext(), 18), UiUtils.dpToPx(getContext(), 18));
                sharedDrawable.setColorFilter(Color.parseColor(ThemeColors.getGroupModel2().getMainColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                binding.titleTextView.setCompoundDrawables(null, null, sharedDrawable, null);

            } else {
                binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            binding.titleTextView.setText(getContext().getString(R.string.all_accounts));
            binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Posting a click collapses the open account list after a choice. The click from the
        // initial selection is ignored through firstLoad.
        getViewModel().clickEvent.setValue("click");
        // Every selection, the initial one included, starts again at page 1 for that account.
        getViewModel().loading.setValue(true);
        getViewModel().page.setValue(1);
        getViewModel().loadRemittances();
    }

    /**
     * The list argument is not read; refreshHistory reads the current value from the view model.
     */
    private void onHistoryChanged(List history) {
        refreshHistory();
    }

    private void onAccountListToggled(String click) {
        // accounts must hold a value. With two real accounts the list has three entries after the
        // all-accounts null, so the chooser toggles; with a single account the size is 1 and the
        // click is ignored.
        if (getViewModel().accounts.getValue().size() > 1 && !firstLoad) {
            Logger.debug("view");
            if (binding.rootLayout.getVisibility() == View.GONE) {
                binding.rootLayout.setVisibility(View.VISIBLE);
                // Opening turns the arrow from 0 to 180 degrees over 300 ms and closing turns it
                // from 180 to 360; fill-after keeps the final angle.
                RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(300);
                binding.iconImageView.startAnimation(rotate);
                rotate.setFillAfter(true);

            } else {
                binding.rootLayout.setVisibility(View.GONE);
                RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(300);
                binding.iconImageView.startAnimation(rotate);
                rotate.setFillAfter(true);
            }
        }
        // The flag is cleared after the first click whether or not anything toggled.
        if (firstLoad) {
            firstLoad = false;
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.firstRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.firstRecyclerView.setHasFixedSize(false);
        binding.firstRecyclerView.setLayoutManager(linearLayoutManager);
        RemittanceListAdapter remittanceAdapter = new RemittanceListAdapter(getContext(), new ArrayList<>(), this, this);
        binding.firstRecyclerView.setAdapter(remittanceAdapter);
        binding.firstRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rView, int dx, int dy) {
                super.onScrolled(rView, dx, dy);
                // Only downward scrolling checks for more pages.
                if (dy > 0) //check for scroll down
                {

                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    boolean isLoading = getViewModel().loading.getValue();
                    // loading, page and totalCount must all hold values. With a totalCount of 25,
                    // ceil(2.5) gives 3 pages, so page 3 is last; a totalCount of 0 gives 0 pages,
                    // so page 1 already counts as last.
                    boolean isLastPage = getViewModel().page.getValue() >= Double.valueOf(Math.ceil(getViewModel().totalCount.getValue() / 10.0)).intValue();
                    if (!isLoading && !isLastPage) {
                        // The item count includes the adapter's trailing hint row. With 10 items
                        // plus the hint that is 11, so a first visible index of 5 with 6 rows
                        // visible gives 11 >= 11 and triggers a load.
                        boolean end = (visibleItemCount + pastVisibleItems) >= totalItemCount;
                        if (end) {
                            // scroll reach bottom
                            getViewModel().loading.setValue(true);
                            int page = getViewModel().page.getValue();
                            getViewModel().page.setValue(page + 1);
                            getViewModel().loadRemittances();
                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    public void setupAccountList() {
        RecyclerView secondRecyclerView = binding.secondRecyclerView;
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This same list object goes to the view model and the chooser adapter, so the null
        // appended below appears in both.
        ArrayList<AccountModel> data = AccountHolder.getInstance().getAccounts();
        getViewModel().accounts.setValue(data);
        secondRecyclerView.setAdapter(new AccountAdapter(this, data));
        // A null list leaves the selection untouched. A single account is selected directly and
        // the chooser and its arrow are hidden.
        if (data != null) {
            if (data.size() > 1) {
                // This null entry becomes the all-accounts row, and selecting null makes the list
                // show every account.
                data.add(null);
                // The click that this selection posts is ignored, so the chooser keeps its state.
                firstLoad = true;
                getViewModel().selectedAccount.setValue(null);
                binding.iconImageView.setVisibility(View.VISIBLE);
            } else {
                getViewModel().selectedAccount.setValue(data.get(0));
                binding.rootLayout.setVisibility(View.GONE);
                // Drops any filled rotation still held by the arrow.
                binding.iconImageView.clearAnimation();
                binding.iconImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void refreshHistory() {
        // Page 1 clears the adapter, then either fills it or shows contentLayout in place of an
        // empty or null list; any later page appends, so its value must not be null.
        if (getViewModel().page.getValue() == 1) {
            ((RemittanceListAdapter) binding.firstRecyclerView.getAdapter()).clearItems();
            if (getViewModel().remittances.getValue() != null && !getViewModel().remittances.getValue().isEmpty()) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.firstRecyclerView.setVisibility(View.VISIBLE);
                ((RemittanceListAdapter) binding.firstRecyclerView.getAdapter()).addItems(getViewModel().remittances.getValue());
            } else {
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.firstRecyclerView.setVisibility(View.GONE);
            }
        } else {
            ((RemittanceListAdapter) binding.firstRecyclerView.getAdapter()).addItems(getViewModel().remittances.getValue());
        }

    }

    @Override
    public void onAccountSelected(String remittanceId) {
        // The remittance id from the tapped row is passed straight to the view model's openDetail.
        getViewModel().openDetail(remittanceId);
    }
}
