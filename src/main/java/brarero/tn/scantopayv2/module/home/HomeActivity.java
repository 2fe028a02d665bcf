/*
 * Hosts the main signed-in screen: a toolbar, a side drawer menu and one fragment container whose
 * content changes with the menu and with loaded data. onCreate first runs initViews, which builds
 * the menu and drawer and starts the view model loads. It then runs observeViewModel7, which wires
 * view model LiveData to the menu and the fragments. Menu clicks arrive in onItemSelected and go
 * to the show methods, which swap fragments through showFragment, set the toolbar subtitle and
 * push the position into selectedMenuItem to highlight it. Account and badge results lock or
 * unlock the menu and show the badge, while firstLoad and fromSplash make some steps happen only
 * once.
 */
package brarero.tn.scantopayv2.module.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.models.CustomerModel;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.common.SingleLiveEvent;
import app.ui.base.LoggingFragment;
import app.ui.toolbar.ToolbarFragment;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.HomeLayoutBinding;
import app.databinding.ToolbarBaseBinding;
import account.list.AccountListFragment;
import app.deposit.DepositFragment;
import app.help.ui.HelpFragment;
import app.help.ui.HelpBannerFragment;
import app.menu.MenuAdapter;
import app.menu.TaskCallbacks;
import app.home.HomeFragment;
import app.remittance.list.RemittanceFragment;
import app.logging.Logger;

public class HomeActivity extends ToolbarFragment<HomeViewModel> implements TaskCallbacks, MenuAdapter.OnMenuItemClickListener {
    public HomeLayoutBinding binding;
    /**
     * The last fragment chosen for display; the show methods check its class so they can skip
     * reopening the same screen.
     */
    public LoggingFragment currentFragment;

    /**
     * Observed in observeViewModel7 to move the highlight in menuAdapter.
     */
    public SingleLiveEvent<Integer> selectedMenuItem = new SingleLiveEvent<>();
    public int selectedTab;
    /**
     * True until the first customer emission, which starts the first bank account load; after
     * that, showHome reloads instead.
     */
    public boolean firstLoad = true;
    public MenuAdapter menuAdapter;
    public FirebaseAnalytics analytics6;

    /**
     * Set when the screen is launched from the splash screen, so the next account result does not
     * replace the account list opened at start; it is reset after that one result.
     */
    public boolean fromSplash = false;

    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.setViewModel(getViewModel());
        analytics6 = FirebaseAnalytics.getInstance(this);
        // setupDrawerToggle builds the menu first, so menuAdapter exists before onItemSelected
        // calls notifyDataSetChanged on it.
        setupDrawerToggle();
        setupDrawer();
        Intent receivedIntent = getIntent();
        if (receivedIntent.getExtras() != null) {
            // Objects.equals lets a missing coming_from extra count as not from splash instead of
            // throwing.
            if (Objects.equals(receivedIntent.getExtras().getString("coming_from"), "from_splash")) {
                fromSplash = true;
                onItemSelected(1);
            }
        }
        getViewModel().loadCustomerAccounts();
        getViewModel().handlePendingAction();
    }

    public final void setupDrawer() {
        // A transparent scrim keeps the content undimmed while the drawer is open; setupDrawer
        // runs again on every resume.
        binding.drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        binding.sideMenu.setListener(this);
    }

    public final void setupMenu() {
        binding.sideMenu.menuList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.sideMenu.menuList.addItemDecoration(new DividerItemDecoration(binding.sideMenu.menuList.getContext(), DividerItemDecoration.VERTICAL));
        menuAdapter = new MenuAdapter(this, this);
        binding.sideMenu.menuList.setAdapter(menuAdapter);
        onItemSelected(0);
    }

    public final void setupDrawerToggle() {
        setupMenu();
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                R.string.acc_drawer_open, R.string.acc_drawer_close) {
            @Override
            @SuppressLint("NewApi")
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Slides the bottom container by the top container's width times the drawer
                // offset. Example: a 1080 pixel wide container at offset 0.5 moves 540 pixels.
                float scaleX = binding.topContainer.getWidth() * slideOffset;
                binding.bottomContainer.setTranslationX(scaleX);
                Drawable drawable = binding.sideMenu.logoutView.getCompoundDrawables()[0];
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                // mutate gives this drawable its own state, so the tint does not spread to other
                // users of the same resource.
                Drawable newdrawable = wrappedDrawable.mutate();
                DrawableCompat.setTint(newdrawable, getResources().getColor(R.color.white_70));
            }
        };
        binding.actionBar.saveLayout.setOnClickListener(this::onMenuClicked);
        binding.drawerLayout.addDrawerListener(drawerToggle);
    }

    public final void observeViewModel7() {
        getViewModel().customer.observe(this, this::bindCustomer);
        selectedMenuItem.observe(this, this::updateMenuSelection);
        getViewModel().accountList.observe(this, this::onAccountsLoaded);
        getViewModel().accountsUpdate.observe(this, this::onVisibilityChanged);
        getViewModel().badgeList.observe(this, this::onBadgeListLoaded);
        getViewModel().remittanceEvent.observe(this, this::handleRemittanceNotice);
        getViewModel().accountEvent.observe(this, this::handleDescriptionNotice);

    }

    private void handleDescriptionNotice(HashMap<String, String> event) {
        // A missing key passes null to showDialog.
        showDialog(event.get("description"));
    }

    private void handleRemittanceNotice(HashMap<String, String> event) {
        showRemittanceDialog(event.get("description"), event.get("remittance_id"));
    }

    /**
     * Fragments are matched by class among those already added. A match is shown and the passed
     * instance is not added, while every other visible fragment is hidden. With no match, the
     * passed fragment is added under its simple class name as its tag. Example: with Home shown,
     * opening Remittance hides Home and adds Remittance; opening Home again shows the earlier Home
     * and hides Remittance.
     */
    public final void showFragment(LoggingFragment fragment, Bundle arguments, boolean needAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        if (needAnimation) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        boolean fragmentExists = false;
        List<Fragment> allFragments = fragmentManager.getFragments();
        if (allFragments == null) {
            transaction.add(R.id.mainFragment, fragment, fragment.getClass().getSimpleName());
        } else {
            //Check if fragment exists
            for (Fragment frag : allFragments) {
                // Fragments without a tag are skipped, so they are neither shown nor hidden here.
                if (frag == null || frag.getTag() == null) continue;
                if (frag.getClass() == fragment.getClass()) {
                    fragmentExists = true;
                    transaction.show(frag);
                } else if (frag.isVisible()) {
                    transaction.hide(frag);
                }
            }
            if (!fragmentExists) {
                transaction.add(R.id.mainFragment, fragment, fragment.getClass().getSimpleName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                transaction.setReorderingAllowed(false);
            }
        }
        try {
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state; any other failure is logged, not thrown.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            Logger.logThrowableWithMessage(ex, "performFragmentTransaction");
        }
    }

    private void bindCustomer(CustomerModel customer) {
        if (customer != null) {
            // The customer is also stored in CustomerHolder, which onMenuClicked reads for its
            // analytics flag.
            CustomerHolder.getInstance().setCustomer(customer);
            // Missing names become empty strings, so a customer with only a last name shows a
            // leading space rather than the word null.
            String firstName = "";
            if (customer.getFirstname() != null) {
                firstName = customer.getFirstname();
            }
            String lastNAme = "";
            if (customer.getLastname() != null) {
                lastNAme = customer.getLastname();
            }
            binding.sideMenu.nameView.setText(String.format("%s %s", firstName, lastNAme));
            binding.sideMenu.avatar.setImageDrawable(UiUtils.getCustomerAvatar(this));
        }
        // Runs on the first emission, even when it is null, and only once.
        if (firstLoad) {
            getViewModel().loadBankAccounts();
            firstLoad = false;
        }
    }

    private void updateMenuSelection(Integer position) {
        menuAdapter.setSelectedPosition(position);
    }

    private void onAccountsLoaded(List accountList) {
        if (accountList != null) {
            // Writing accountsUpdate also fires onVisibilityChanged through its observer, which
            // locks the menu when the list is empty.
            getViewModel().accountsUpdate.setValue(!accountList.isEmpty());
            // selectFragment numbers differ from menu positions: tab 1 is RemittanceFragment and
            // tab 0 is HomeFragment. Example: three accounts give tab 1 and open
            // RemittanceFragment, while an empty list gives tab 0 and a locked menu.
            selectedTab = !accountList.isEmpty() ? 1 : 0;
            if (!fromSplash) {
                selectFragment(selectedTab, true);
            }
            fromSplash = false;
            menuAdapter.setLocked(accountList.isEmpty());
        }
    }

    private void onVisibilityChanged(Boolean isVisible) {
        menuAdapter.setLocked(!isVisible);
    }

    private void onBadgeListLoaded(List badgeList) {
        if (badgeList != null) {
            if (!badgeList.isEmpty()) {
                // A non-empty list passes its size to the menu, shows the toolbar badge and tints
                // its shape background with the group's primary colour.
                menuAdapter.updateBadgeItem(badgeList.size());
                binding.actionBar.badgeView.setVisibility(View.VISIBLE);
                GradientDrawable mDrawable = (GradientDrawable) binding.actionBar.badgeView.getBackground();
                mDrawable.setColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
            }
            // Always called, so a zero-size list clears the count and hides the badge.
            updateBadge(badgeList.size());
        }
    }

    public void updateBadge(int badgeListSize) {
        menuAdapter.setBadgeCount(badgeListSize);
        if (badgeListSize == 0) {
            binding.actionBar.badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public ToolbarBaseBinding getBinding() {
        // Supplies the toolbar views to the base class; binding is only set once initViews has
        // run.
        return binding.actionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before observeViewModel7, because the observers use binding and
        // menuAdapter.
        initViews();
        observeViewModel7();
    }



    @Override
    public void onResume() {
        super.onResume();
        setupDrawer();
    }


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the home screen
    }

    @Override
    public void onTaskStarted() {
        showLogoutDialog();
    }

    @Override
    public void onTaskFinished() {
        navigator.finishTask();
    }

    @Override
    public void onTaskFailed() {
        // A new HelpBannerFragment becomes current, the subtitle shows the legal string and the
        // drawer closes.
        showFragment(currentFragment = new HelpBannerFragment(), null, true);
        binding.actionBar.subtitleView.setText(getString(R.string.legal));
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Maps tab numbers 0 to 4 to new fragments; any other number selects nothing and leaves
     * currentFragment unchanged.
     */
    public void selectFragment(int selectedFragment, boolean needAnimation) {
        LoggingFragment fragment = null;
        switch (selectedFragment) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new RemittanceFragment();
                break;
            case 2:
                fragment = new AccountListFragment();
                break;
            case 3:
                fragment = new DepositFragment();
                break;
            case 4:
                fragment = new HelpFragment();
                break;
        }
        if (fragment != null) {
            currentFragment = fragment;
            showFragment(fragment, null, needAnimation);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Positions 0 to 3 go to home, accounts, deposit and help; any other position only closes
        // the drawer and redraws the menu.
        switch (position) {
            case 0:
                HomeActivity.this.showHome();
                break;
            case 1:
                HomeActivity.this.showAccountFragment();
                break;
            case 2:
                HomeActivity.this.showDepositCenter(2);
                break;
            case 3:
                HomeActivity.this.showHelp(3);
                break;
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        menuAdapter.notifyDataSetChanged();
    }
    public final void showAccountFragment() {
        // Selecting the account list again while it is current does nothing.
        if (!(currentFragment instanceof AccountListFragment)) {
            currentFragment = new AccountListFragment();
            showFragment(currentFragment, null, true);
            binding.actionBar.subtitleView.setText(getString(R.string.account));
            selectedMenuItem.setValue(1);
        }
    }

    public void showDepositCenter(int menuIdentifier) {
        // Opens only when accountsUpdate is true, meaning the last account list was non-empty;
        // otherwise the menu click leaves the content as it is.
        if (!(currentFragment instanceof DepositFragment)
                && getViewModel().accountsUpdate.getValue() != null
                && getViewModel().accountsUpdate.getValue()) {
            currentFragment = new DepositFragment();
            showFragment(currentFragment, null, true);
            binding.actionBar.subtitleView.setText(getString(R.string.menu_deposit_center));
            selectedMenuItem.setValue(menuIdentifier);
        }
    }

    public final void showHelp(int menuIdentifier) {
        // Unlike the other show methods, help has no current-fragment check, so it is shown again
        // on every selection.
        currentFragment = new HelpFragment();
        showFragment(currentFragment, null, true);
        binding.actionBar.subtitleView.setText(getString(R.string.menu_help));
        selectedMenuItem.setValue(menuIdentifier);
    }

    public void showHome() {
        // This method does not swap fragments itself; in the shown code the content changes to
        // Home or Remittance only in onAccountsLoaded. The load is skipped while firstLoad is
        // true, because bindCustomer starts the first one.
        if (!(currentFragment instanceof HomeFragment) && !(currentFragment instanceof RemittanceFragment)) {
            if (!firstLoad) {
                getViewModel().loadBankAccounts();
            }
            binding.actionBar.subtitleView.setText(getString(R.string.home));
            selectedMenuItem.setValue(0);
        }
    }

    private void onMenuClicked(View view) {
        // The analytics event is logged only when the stored customer allows data analytics.
        if (CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
            Bundle Parms6 = new Bundle();
            Parms6.putString(FirebaseAnalytics.Param.ITEM_ID, "nav_bar");
            Parms6.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_bar");
            Parms6.putString("full_text", "nav_bar");
            analytics6.logEvent("nav_bar", Parms6);
        }
        // Each toolbar menu click toggles the drawer.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the default handling, the navigator is told that a result arrived.
        navigator.onActivityResultReceived();
    }
}
