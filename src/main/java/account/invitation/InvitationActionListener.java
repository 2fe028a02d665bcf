/*
 * Callback through which an invitation row reports that its account's invitation is refused.
 */
package account.invitation;

import com.sdk.stp.data.models.AccountModel;

public interface InvitationActionListener {
    void onRefuse(AccountModel model);
}
