package app.focus;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans one focus callback out to several listeners, in the order they were added. A listener added
 * twice runs twice.
 */
public class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public List<View.OnFocusChangeListener> listeners = new ArrayList<>();
    public  void clearListeners (){
        this.listeners.clear();
    }
    public  void addListener(View.OnFocusChangeListener listener){
        this.listeners.add(listener);
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Adding or clearing listeners from inside a callback makes this loop throw
        // ConcurrentModificationException.
        for (View.OnFocusChangeListener listener: listeners
             ) {
            listener.onFocusChange(v,hasFocus);
        }
    }
}
