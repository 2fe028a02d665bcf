/*
 * Inflates a row holding a text view and a check icon into itself and keeps its own enabled and
 * selected flags in place of the framework's. setEnabled stores the flag and recolours the text
 * background, and setSelected stores the flag and shows or hides the check icon. The overridden
 * isEnabled and isSelected return these fields.
 */
package brarero.tn.scantopayv2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cdn.scantopay.R;

public class CustomCmcLayout extends LinearLayout {

    /**
     * Both flags start false and change only through the overridden setters below.
     */
    public boolean selectedState = false;
    public TextView textView = null;
    public ImageView checkIcon = null;
    public boolean enabledState = false;

    public CustomCmcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_cmc_chiffre, this, true);
        // Both lookups need the inflate above to have run first, since they search the views it
        // adds.
        textView = findViewById(R.id.text_cmc_item);
        checkIcon = findViewById(R.id.image_cmc_item);
    }

    public String getText() {
        return this.textView.getText().toString();
    }

    @Override
    public boolean isEnabled() {
        return enabledState;
    }

    @Override
    public boolean isSelected() {
        return selectedState;
    }

    @Override
    public void setEnabled(boolean b) {
        // Only the field and the background colour change here; super.setEnabled is not called.
        enabledState = b;

        if (b) {
            textView.setBackgroundColor(getResources().getColor(R.color.black_30));
        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.white_10));
        }
    }

    @Override
    public void setSelected(boolean b) {
        if (b) {
            selectedState = true;
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            selectedState = false;
            // INVISIBLE keeps the icon's space, so the text does not shift when selection is
            // cleared.
            checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
