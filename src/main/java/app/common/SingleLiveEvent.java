package app.common;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.logging.Logger;

/**
 * A LiveData that delivers each value set through setValue() to its observer at most once.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  public final AtomicBoolean pending = new AtomicBoolean(false);

  private void dispatchIfPending(Observer<? super T> observer, T value) {
    // Check if we have pending value.
    if (pending.compareAndSet(true, false)) {
      // Dispatch pending value.
      observer.onChanged(value);
    }
  }


  @Override
  @MainThread
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    if (hasActiveObservers()) {
      Logger.warning("Multiple observers registered but only one will be notified of changes.");
    }

    // Every observer is wrapped, so it runs only for a value armed by setValue and not for the
    // current value replayed on re-observe.
    super.observe(owner, value -> dispatchIfPending(observer, value));
  }

  @Override
  @MainThread
  public void setValue(@Nullable T value) {
    // The flag must be set before super.setValue, which dispatches to observers.
    pending.set(true);
    super.setValue(value);
  }
}
