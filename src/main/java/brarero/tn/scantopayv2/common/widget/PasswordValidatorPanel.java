/*
 * Shows four password rules, each as a text and icon row, plus an uppercase indicator, over a
 * shadowed background. setRuleState maps an index from 0 to 3 onto a row, and updateRule marks it
 * met with a check icon, a fixed tint and the regular font, or unmet with a cross icon, the danger
 * colour and the bold font. On size change a rectangular outline provider is installed with the
 * new width and height.
 */
package brarero.tn.scantopayv2.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cdn.scantopay.R;

import app.scan.util.ShadowDrawableFactory;

import app.theme.ThemeColors;

public class PasswordValidatorPanel extends ConstraintLayout {

    public TextView firstTitle, secondTitle, thirdTitle, fourthTitle;
    public ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;
    public RelativeLayout upperCaseLayout;

    public PasswordValidatorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The background is built from resource ids for colour, corner radius, shadow colour and
        // elevation, with the shadow at the bottom.
        applyBackground();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.password_validator, this, true);
        firstTitle  = findViewById(R.id.title1);
        secondTitle = findViewById(R.id.title2);
        thirdTitle  = findViewById(R.id.title3);
        fourthTitle = findViewById(R.id.title4);

        firstIcon  = findViewById(R.id.imgTitle1);
        secondIcon = findViewById(R.id.imgTitle2);
        thirdIcon  = findViewById(R.id.imgTitle3);
        fourthIcon = findViewById(R.id.imgTitle4);

        // Toggled through setUpperCaseVisible, apart from the four rule rows.
        upperCaseLayout = findViewById(R.id.majActivatedLayout);
    }

    public void applyBackground() {
        this.setBackground(ShadowDrawableFactory.createShadowDrawable(this, R.color.white_100, R.dimen.radius_corner, R.color.shadowColor, R.dimen.elevation, Gravity.BOTTOM));
    }


    /**
     * Loads the font from assets on every call; the password field calls this for all four rows on
     * each text change.
     */
    public final void updateRule (TextView textView, ImageView icon, boolean activated) {
        if (activated) {
            icon.setImageResource(R.drawable.ic_check);
            ThemeColors.applyImageTint(icon, "#59a105");
            textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
        } else {
            icon.setImageResource(R.drawable.ic_cross);
            icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.danger), PorterDuff.Mode.SRC_IN);
            textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf"));
        }
    }

    public void setUpperCaseVisible(boolean bool) {
        upperCaseLayout.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    /**
     * Indices outside 0 to 3 fall through the switch and change nothing.
     */
    public void setRuleState (int index, boolean activated) {
        switch (index) {
            case 0:
                updateRule(firstTitle, firstIcon, activated);
                break;
            case 1:
                updateRule(secondTitle, secondIcon, activated);
                break;
            case 2:
                updateRule(thirdTitle, thirdIcon, activated);
                break;
            case 3:
                updateRule(fourthTitle, fourthIcon, activated);
                break;
        }
    }

    /*
     * Keep the panel's outline in step with its new size.
     */
    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        // Outline providers only exist from API 21, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new OutlineSizeProvider(w, h));
        }
    }

    /**
     * Holds a fixed size; a new instance replaces the old one on each size change rather than
     * reading the view's current size.
     */
    @TargetApi(21)
    public class OutlineSizeProvider extends ViewOutlineProvider {

        public int width;
        public int height;

        public OutlineSizeProvider(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        public void getOutline (View view, Outline outline) {
            // The outline is a plain rectangle from 0,0 to the stored size, with no corner radius.
            outline.setRect(0, 0, this.width, this.height);
        }
    }
}
