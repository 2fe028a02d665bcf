/*
 * Gathers static helpers used across screens: themed dialogs, version comparison, unit and base64
 * conversion, scrolling, HTML loading, avatar lookup, amount and password-character checks,
 * keyboard and system-bar control, network status, email masking and small view tweaks. None of
 * them keeps state of its own. The dialog and avatar helpers read the current theme, group and
 * customer from shared singletons, and the avatar helper delegates to AvatarUtils.
 */
package app.scan.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.CustomerModel;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import app.logging.Logger;
import app.session.CustomerHolder;
import app.theme.ThemeColors;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;

public class UiUtils {
    public static void showAlertDialog(
            Context context,
            String title,
            String message,
            String positiveText,
            String negativeText,
            final DialogInterface.OnClickListener onPositiveClickListener,
            final DialogInterface.OnClickListener onNegativeClickListener,
            Boolean isCancelable) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        if (title != null)
            alertDialogBuilder.setTitle(title);
        if (message != null)
            alertDialogBuilder.setMessage(message);

        if (positiveText != null)
            alertDialogBuilder.setPositiveButton(positiveText, onPositiveClickListener);
        if (negativeText != null)
            alertDialogBuilder.setNegativeButton(negativeText, onNegativeClickListener);

        alertDialogBuilder.setCancelable(true);

        final AlertDialog alert = alertDialogBuilder.create();
        // This runs after create, so isCancelable, not the builder's true, decides whether back
        // press and outside taps dismiss the dialog. A null Boolean fails when it is unboxed.
        alert.setCancelable(isCancelable);
        // The buttons exist only once the dialog is shown, so they are colored in the show
        // listener. The primary color string must be parseable by Color.parseColor, such as
        // "#RRGGBB", or showing throws.
        alert.setOnShowListener(dialog -> {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
            alert.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
        });
        alert.show();
    }

    /**
     * start is 1-based, so substringAt("ABCDEF", 2, 3) returns "BCD". A range past the end throws.
     */
    public static String substringAt(String s, int start, int len) {
        return s.substring(start - 1, start - 1 + len);
    }

    /**
     * Compares the first three dot-separated parts as integers and stops at the first difference,
     * so "1.2.3" against "1.3.0" returns true at the second part. Equal versions, fewer than three
     * parts or a non-numeric part give false. Arguments must be non-null because trim runs before
     * the try.
     */
    public static boolean isUpdateRequired(String currentApplicationVersion, String webServiceApplicationVersion) {
        Logger.debug("checkIfShouldDownloadNewVersion: " +
                "currentApplicationVersion=" + currentApplicationVersion + " && " +
                "webServiceApplicationVersion=" + webServiceApplicationVersion);

        // split takes a regex, where a bare "." matches every character and would leave no parts;
        // Pattern.quote prevents that.
        String[] currentVersion = currentApplicationVersion.trim().split(Pattern.quote("."));
        String[] networkVersion = webServiceApplicationVersion.trim().split(Pattern.quote("."));

        try {
            for (int i = 0; i < 3; i++) {
                if (Integer.parseInt(currentVersion[i]) < Integer.parseInt(networkVersion[i])) {
                    return true;
                } else if (Integer.parseInt(currentVersion[i]) > Integer.parseInt(networkVersion[i])) {
                    return false;
                }
            }
        } catch (Exception exception) {
            return false;
        }

        return false;
    }

    /**
     * decodeByteArray returns null when the bytes are not a decodable image, so callers must
     * handle a null bitmap.
     */
    public static Bitmap decodeBase64Bitmap(String image) {
        byte[] decoded = Base64.decode(image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    /**
     * The cast truncates: 10 dp at density 2.625 gives 26.25 and returns 26.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scrolls to the view position into visibility, using an offset
     * which centers the view on the axis of the ScrollView
     *
     * @param scrollView The ScrollView
     * @param view       The view to scroll to (must be a child of the ScrollView)
     * @param axis       The axis to align the view on. 0 for x - 1 for y.
     */
    public static void scrollToView(final ScrollView scrollView,
                                    final View view,
                                    final int axis) {
        // Posting delays the math until after pending layout, so sizes are measured. The Handler
        // binds to the calling thread's looper, so call this on the UI thread.
        Handler handler = new Handler();
        handler.post(() -> {
            int offset;
            if (axis == 0) {
                offset = (view.getLeft() + view.getRight() - scrollView.getWidth()) / 2;
                scrollView.smoothScrollTo(offset, 0);
            } else {
                // With top 400, bottom 600 and a 600-pixel-high ScrollView, offset = (600 + 400 -
                // 600) / 2 = 200. The view's middle (500) then sits at the viewport's middle (200
                // + 300).
                offset = (view.getBottom() + view.getTop() - scrollView.getHeight()) / 2;
                scrollView.smoothScrollTo(0, offset);
            }
        });
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlCompat(String text) {
        if (text == null) {
            return null;
        }
        // The legacy mode flag keeps the output of the older single-argument call, so text renders
        // alike on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * Returns null when the package lookup fails or no version name is set; the exception is only
     * printed.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }

        return versionName;
    }

    /**
     * A customer must already be held, since its avatar is read directly. A null avatar name uses
     * the group default, and an unknown name falls back inside loadAvatarDrawable.
     */
    @NonNull
    public static Drawable getCustomerAvatar(@NonNull Context context) {
        CustomerModel customer = CustomerHolder.getInstance().getCustomer();
        String defaultAvatar = AvatarUtils.getDefaultAvatarName(ScanToPay.getInstance().getGroupModel().getAvatarType());
        String groupName = ScanToPay.getInstance().getGroupModel().getAvatarType();

        return AvatarUtils.loadAvatarDrawable(context,
                customer.getAvatar() != null ? customer.getAvatar() : defaultAvatar,
                groupName);
    }

    public static int getNavigationBarHeight(Context context) {
        // A result of 0 means the platform dimension is absent, not that no bar is shown.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Digits with an optional '.' or ',' and one or two decimals, and the value must be above
     * zero. "12,5" passes as 12.5, "0,00" matches the pattern but fails the value check, and "12."
     * fails the pattern.
     */
    public static boolean isValidAmount(String amount) {
        Pattern pattern = Pattern.compile("[0-9]+(([.,][0-9]{1,2})?)");
        return pattern.matcher(amount).matches()
                && Double.parseDouble(amount.replace(',', '.')) > 0;
    }

    /**
     * Needs a digit string of at least 31 characters, read as 1-based slices 1-8, 9-14, 15-20,
     * 21-26 and 27-31 with "00" appended to the last. Each slice is prefixed with the previous
     * remainder mod 97, so no parsed number exceeds nine digits and int never overflows. For slice
     * "12345678" the remainder is 3 (97 * 127275 = 12345675), so "3" is prefixed to the next
     * slice. The result lies in 1..97.
     */
    public static int computeIbanCheckDigits(String iban) {
        return 97 - Integer.parseInt(
                Integer.parseInt(
                        Integer.parseInt(
                                Integer.parseInt(
                                        Integer.parseInt(
                                                substringAt(iban, 1, 8)) % 97 +
                                                substringAt(iban, 9, 6)) % 97 +
                                        substringAt(iban, 15, 6)) % 97 +
                                substringAt(iban, 21, 6)) % 97 +
                        substringAt(iban, 27, 5) + "00")
                % 97;
    }

    /**
     * find() succeeds on a match anywhere, so these three checks test whether a character is
     * present.
     */
    public static Boolean containsDigit(String str) {
        return Pattern.compile("[0-9]")
                .matcher(str)
                .find();
    }

    public static Boolean containsSpecialChar(String str) {
        // Only the listed symbols count; spaces, '.' and ',' do not. The final '-' is literal
        // because it ends the class.
        return Pattern.compile("[!@#$%&*()_/+=|<>?{}\\[\\]~-]")
                .matcher(str)
                .find();
    }

    public static Boolean containsUppercase(String str) {
        return Pattern.compile("[A-Z]")
                .matcher(str)
                .find();
    }

    /**
     * Needs the focused view's window token; when nothing has focus, the keyboard stays open.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The LAYOUT_ flags keep content from shifting when the bars hide, and IMMERSIVE_STICKY lets a
     * swipe show the bars briefly.
     */
    public static void setImmersiveMode(Activity activity) {
        activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN |  // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Only Wi-Fi or mobile networks count; other types report false even when connected.
     */
    public static boolean isNetworkAvailable(final Context context) {
        if (context == null) return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                return activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public static void loadHtmlContent(WebView webView, String content) {
        // The "" prefix turns null content into the text "null". Base64 encoding stops loadData
        // from reading '#' or '%' in the HTML as URL syntax.
        webView.loadData(Base64.encodeToString(("" + content).getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                "text/html; charset=utf-8", "base64");
    }

    public static String maskEmail(String email) {
        if (email == null) return "";
        return email.replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*");
    }

    public static void togglePasswordVisibility(View currentPasswordViewSwitcher, ExtendedEditText currentPasswordView) {
        // The switcher's selected state drives visibility: selected shows plain text. The cursor
        // then moves to the end so typing continues there.
        currentPasswordViewSwitcher.setSelected(!currentPasswordViewSwitcher.isSelected());
        currentPasswordView.setTransformationMethod(
                currentPasswordViewSwitcher.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        currentPasswordView.setSelection(currentPasswordView.getText().length());
    }

    public static void disableTemporarily(View view) {
        view.setEnabled(false);
        // Re-enabling after 500 ms through the view's queue absorbs quick repeated taps.
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // No-op when the layout params are null or cannot hold margins. requestLayout makes the
        // new margins apply.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The content string needs at least 23 characters, or the span start is negative and setSpan
     * throws; for a 60-character text, the span covers 37 to 60. LinkMovementMethod lets the span
     * receive clicks.
     */
    public static void setClickableText(TextView textView, Context context, int resLink, int resContent, final ClickableSpan clickableSpan) {
        SpannableString ss = new SpannableString(context.getString(resContent));
        TextPaint textPaint = new TextPaint();
        textPaint.setUnderlineText(true);
        clickableSpan.updateDrawState(textPaint);
        // The last 23 characters of the text are the link
        ss.setSpan(clickableSpan, ss.length() - 23,
                ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(resLink);
    }
}
