/*
 * Callbacks an account row uses to ask for details, acceptance or refusal.
 */
package account.list;

import com.sdk.stp.data.models.AccountModel;

public interface AccountActionListener {
    void onRefuse(AccountModel accountModel);

    void showDetails(AccountModel accountModel);

    void onAccept(AccountModel accountModel);
}
