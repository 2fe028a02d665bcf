/*
 * Applies the current group's theme colors to views. A color string, whether passed in or read
 * from the group model, is used only when isHexColor passes, so a missing or badly formed color
 * leaves the view unchanged instead of throwing. Other helpers use fixed color resources, or the
 * group model's light flag. Background helpers recolor the view's existing drawable, and only when
 * it is a shape, gradient or plain color drawable. The last group of methods forwards to the
 * earlier helpers under other names.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.cdn.scantopay.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.GroupModel;

import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;

public class ThemeColors {

    // Fonction pour vérifier si une couleur est hexadécimale
    public static boolean isHexColor(String colorStr) {
        // True only for '#' followed by exactly six hex digits, in either case.
        // Null, an alpha form like "#AARRGGBB" or a string without '#' gives false.
        return colorStr != null && colorStr.matches("^#([A-Fa-f0-9]{6})$");
    }

    /**
     * Reads the group model from the ScanToPay singleton on every call, so each helper sees the
     * current one; nothing is cached here.
     */
    public static GroupModel getGroupModel2(){
        return ScanToPay.getInstance().getGroupModel();
    }

    public static void applyWindowBackground(Activity activity, String colorStr) {
        // A color such as "#1A2B3C" is applied. "#FF1A2B3C" fails isHexColor, so the window keeps
        // its background.
        if (isHexColor(colorStr)) {
            int color = Color.parseColor(colorStr);
            activity.getWindow().getDecorView().setBackgroundColor(color);
        }
    }

    public static void setViewBackgroundColor(View view, int color ) {
        Drawable drawable = view.getBackground();

        // Only these three drawable types are recolored in place; any other background, or none,
        // is left as it was.
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }

        view.setBackground(drawable);
    }

    public static void setButtonBackground(Button button, String colorStr) {
        if (isHexColor(colorStr)) {
            int color = Color.parseColor(colorStr);
            // View.setBackgroundColor replaces any background that is not a plain color drawable
            // with a new one. A shaped background therefore loses its shape, unlike in
            // applyButtonColors.
            button.setBackgroundColor(color);
        }
    }
    // Méthode pour appliquer les couleurs de fond et de texte d'un bouton
    public static void applyButtonColors(Button button, String textColor, String backgroundColor) {
        // Both colors must pass the check. If either fails, neither the background nor the text
        // changes.
        if (isHexColor(textColor) && isHexColor(backgroundColor)) {
            Drawable drawable = button.getBackground();

            // The fill goes into the existing drawable, so a shaped background keeps its form.
            // Other drawable types keep their old fill, while the text color is still applied.
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(Color.parseColor(backgroundColor));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(Color.parseColor(backgroundColor));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(Color.parseColor(backgroundColor));
            }

            button.setTextColor(Color.parseColor(textColor));
        }
    }

    public static void applyCheckBoxTint(CheckBox checkBox, String colorStr){
        if (isHexColor(colorStr)) {

            // Uses two states. The unchecked state gets the first literal when the group's primary
            // color is light, and the second literal otherwise. The checked state gets colorStr.
            // Only colorStr is validated, and the group model is read only after it passes.
            CompoundButtonCompat.setButtonTintList(checkBox,
                    new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                    new int[]{android.R.attr.state_checked}   // checked
                            },
                            new int[]{
                                    Color.parseColor((getGroupModel2().getPrimaryColorLight())? "#868889":"#FFFFFF"),
                                    Color.parseColor(colorStr)
                            }
                    ));

        }
    }

    public static void applyDarkTextColor(TextView textView, Context context) {
        // Uses a fixed color resource, so the result does not follow the group model.
        textView.setTextColor(ContextCompat.getColor(context, R.color.dark_claire_text));

    }
    public static void applyDrawableColor(Drawable drawable, String HEXcolor){
        // A null drawable, or one of another type, fails every instanceof check and is skipped.
        if (isHexColor(HEXcolor)) {
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(Color.parseColor(HEXcolor));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(Color.parseColor(HEXcolor));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(Color.parseColor(HEXcolor));
            }
        }
    }
    public static void applyPrimaryColor(TextFieldBoxes textFieldBoxes){
        // The group's secondary color becomes the boxes' primary color. The model is read twice,
        // once for the check and once for parsing.
        if (isHexColor(getGroupModel2().getSecondaryColor())) {
            textFieldBoxes.setPrimaryColor(Color.parseColor(getGroupModel2().getSecondaryColor()));
        }
    }
    public static void applyThemeToTextFields(TextFieldBoxes textFieldBoxes, Context context){
        if (isHexColor(getGroupModel2().getSecondaryColor())) {
            textFieldBoxes.setPrimaryColor(Color.parseColor(getGroupModel2().getSecondaryColor()));
        }
        // When the primary color is light, the boxes' secondary color and the edit text color are
        // set to the dark text resource. Otherwise they keep their current colors.
        if(getGroupModel2().getPrimaryColorLight()){
            textFieldBoxes.setSecondaryColor( ContextCompat.getColor(context, R.color.dark_claire_text));
            textFieldBoxes.getEditText().setTextColor(ContextCompat.getColor(context, R.color.dark_claire_text));
        }
    }
    /**
     * Takes color resource ids, not colors. A raw color int passed here is looked up as a resource
     * id and throws Resources.NotFoundException when no such resource exists.
     */
    public static void applyFabColors(FloatingActionButton fab, int foregroundColorResId, int backgroundColorResId, Context context) {
        int backgroundColor = ContextCompat.getColor(context, backgroundColorResId);
        int foregroundColor = ContextCompat.getColor(context, foregroundColorResId);

        fab.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        // setColorFilter tints the icon image, while the background tint list colors the button
        // body in every state.
        fab.setColorFilter(foregroundColor);
    }
    public static void applyFabHexColors(FloatingActionButton fab, String foregroundHex, String backgroundHex) {
        if (isHexColor(foregroundHex) && isHexColor(backgroundHex)) {
            int foregroundColor = Color.parseColor(foregroundHex);
            int backgroundColor = Color.parseColor(backgroundHex);
            fab.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            fab.setColorFilter(foregroundColor);
        }
    }
    public static void applyImageTint(ImageView imageView, String hexColor){
        if (isHexColor(hexColor)) {
            imageView.setColorFilter(Color.parseColor(hexColor));
        }
    }
    public static void applyMenuItemHighlight(Context context){
        // The cast throws ClassCastException if the resource is not a layer list.
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.ic_selected_menu_item);
        // If no layer has this id, the lookup returns null and applyDrawableColor then changes
        // nothing.
        Drawable foregroundDrawable = layerDrawable.findDrawableByLayerId(R.id.foreground);
        applyDrawableColor(foregroundDrawable,getGroupModel2().getSecondaryColor());
    }

    // Other names callers use for the helpers above.

    public static GroupModel getGroupModel() {
        // This method and the three after it all return the same live model as getGroupModel2.
        return getGroupModel2();
    }

    public static GroupModel getInstance() {
        return getGroupModel2();
    }

    public static GroupModel getCurrentTheme() {
        return getGroupModel2();
    }

    public static GroupModel getGroupColors() {
        return getGroupModel2();
    }

    public static void applyTextColor(TextView textView, Context context) {
        // tintText and applyCustomStyle below do the same; all three apply the fixed dark text
        // resource.
        applyDarkTextColor(textView, context);
    }

    public static void tintText(TextView textView, Context context) {
        applyDarkTextColor(textView, context);
    }

    public static void applyCustomStyle(TextView textView, Context context) {
        applyDarkTextColor(textView, context);
    }

    public static void styleButton(Button button, String textColor, String backgroundColor) {
        // tintButton below is identical; both need two valid hex strings.
        applyButtonColors(button, textColor, backgroundColor);
    }

    public static void tintButton(Button button, String textColor, String backgroundColor) {
        applyButtonColors(button, textColor, backgroundColor);
    }

    public static void tintImage(ImageView imageView, String hexColor) {
        applyImageTint(imageView, hexColor);
    }

    public static void styleTextField(TextFieldBoxes textFieldBoxes) {
        applyPrimaryColor(textFieldBoxes);
    }

    public static void applyCodeBoxStyle(TextFieldBoxes textFieldBoxes, Context context) {
        applyThemeToTextFields(textFieldBoxes, context);
    }

    public static void applyThemeColor(Activity activity, String colorStr) {
        applyWindowBackground(activity, colorStr);
    }

    public static void applyScreenColor(Activity activity, String colorStr) {
        applyWindowBackground(activity, colorStr);
    }

    public static void applyBackgroundColor(Button button, String colorStr) {
        setButtonBackground(button, colorStr);
    }

    public static void setStatusBarColor(Activity activity, String colorStr) {
        // Unlike the forwarding methods around it, this one does its own work on the window's
        // status bar, with the same hex check.
        if (isHexColor(colorStr)) {
            activity.getWindow().setStatusBarColor(Color.parseColor(colorStr));
        }
    }
}
