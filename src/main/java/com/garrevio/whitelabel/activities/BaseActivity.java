/*
 * Screens extending this class get their dependencies injected in onCreate. In onResume each
 * registers with the activity tracker, subscribes to progress messages on the main thread and
 * shows any message already set. onPause undoes these steps. A non-null message replaces the
 * current progress dialog and a null message dismisses it, so progressDialog holds at most one
 * dialog. Alert dialogs close themselves on OK and then run the caller's action. Permission
 * results go to every registered listener in the order the listeners were added.
 */
package com.garrevio.whitelabel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Base for the app's screens: while resumed it shows at most one progress dialog driven by the
 * progress messages, passes permission results to registered listeners, and forwards activity
 * results to Facebook.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity
{
/**
 * Created once per activity and reused by every onResume subscription, so each resubscription
 * feeds the same setProgressMessage path.
 */
private final rx.functions.Action1<String> progressMessageHandler = ProgressMessageConsumer.forActivity(this);
/**
 * Null while paused. onResume creates it lazily, and onPause unsubscribes and drops it, because an
 * unsubscribed CompositeSubscription cannot hold new subscriptions.
 */
protected rx.subscriptions.CompositeSubscription subscriptions;
/**
 * onActivityResult dereferences this without a null check, so it must be assigned before any
 * activity result arrives.
 */
com.facebook.CallbackManager facebookCallbackManager;
public ActivityProvider<BaseActivity> activityTracker;
/**
 * The current message and the message stream both come from here; a null message means no dialog.
 */
public ProgressMessages progress;

@Nullable
private com.afollestad.materialdialogs.MaterialDialog progressDialog;
@Nullable
private ArrayList<android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback> permissionListeners;

private void showProgressDialog(final String message)
{
	// Dismissing first keeps a single dialog on screen; without it the old dialog would stay open
	// with no reference left to close it.
	dismissProgressDialog();

	// An indeterminate progress dialog that the user cannot cancel; it closes only on a null
	// message or in onPause.
	progressDialog = DialogFactory.createBuilder(this)
			.canceledOnTouchOutside(false)
			.cancelable(false)
			.progress(true, 0)
			.content(message)
			.show();
}

private void dismissProgressDialog()
{
	if (progressDialog != null)
	{
		progressDialog.dismiss();
		// Clearing the reference makes a second dismiss a no-op.
		progressDialog = null;
	}
}

public void setProgressMessage(@Nullable final String message)
{
	if (message != null)
	{
		showProgressDialog(message);
	}
	else
	{
		dismissProgressDialog();
	}
}

@Override
protected void onCreate(final Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);

	// Must run before onResume, which uses the injected activityTracker and progress fields.
	AppComponentImpl.get().inject(this);
}

@Override
protected void onResume()
{
	super.onResume();

	// Paired with unregister in onPause, so the tracker holds this activity only while it is
	// resumed.
	activityTracker.register(this);

	final rx.subscriptions.CompositeSubscription subscriptions = this.subscriptions != null ? this.subscriptions :
			(this.subscriptions = new rx.subscriptions.CompositeSubscription());

	subscriptions.add(progress.observeMessage()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(progressMessageHandler));

	// Reads the current message so a progress state set while paused shows up as soon as the
	// screen resumes.
	final String message = progress.getMessage();

	if (message != null)
	{
		showProgressDialog(message);
	}
}

@Override
protected void onPause()
{
	super.onPause();

	// Dropping the subscription stops further messages from opening dialogs on a paused screen.
	if (subscriptions != null)
	{
		subscriptions.unsubscribe();
		subscriptions = null;
	}

	dismissProgressDialog();

	activityTracker.unregister(this);
}

public final void showAlertFromResources(
		@StringRes final int titleId,
		@StringRes final int messageId,
		final rx.functions.Action1<BaseActivity> triggerOk)
{
	showAlert(getString(titleId), getString(messageId), triggerOk);
}

public final void showAlert(
		final String title,
		final String message,
		final rx.functions.Action1<BaseActivity> triggerOk)
{
	// This dialog is not stored in a field, so onPause does not dismiss it; only the OK path
	// closes it.
	DialogFactory.createBuilder(this)
			.title(title)
			.content(message)
			.positiveText(R.string.ok)
			.onPositive(ActivityDialogCallback
					.create(this, triggerOk))
			.show();
}

/**
 * Dismisses the dialog first, then runs triggerOk with this activity. A null triggerOk only closes
 * the dialog.
 */
@SuppressWarnings("unused")
void handleAlertOk(final rx.functions.Action1<BaseActivity> triggerOk,
		final com.afollestad.materialdialogs.MaterialDialog dialog,
		@SuppressWarnings("UnusedParameters") final com.afollestad.materialdialogs.DialogAction
						which
)
{
	dialog.dismiss();

	if (triggerOk != null)
	{
		triggerOk.call(this);
	}
}

public void addPermissionListener(final android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback listener)
{
	if (permissionListeners == null)
	{
		// Created on the first add with room for three. Duplicates are kept, so a listener added
		// twice is called twice per result.
		permissionListeners = new ArrayList<>(3);
	}

	permissionListeners.add(listener);
}

@Override
public void onRequestPermissionsResult(final int requestCode,
		@NonNull final String[] permissions,
		@NonNull final int[] grantResults)
{
	if (permissionListeners != null)
	{
		// Iterates a copy so a listener can remove itself, or add others, during the callback
		// without a ConcurrentModificationException.
		for (final android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback listener : new ArrayList<>(permissionListeners))
		{
			listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}

public void removePermissionListener(final android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback listener)
{
	if (permissionListeners != null)
	{
		// remove drops only the first equal entry, so a listener added twice needs two removals.
		permissionListeners.remove(listener);

		if (permissionListeners.isEmpty())
		{
			// Returns to null when empty, matching the lazy creation in addPermissionListener.
			permissionListeners = null;
		}
	}
}

@Override
protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
{
	super.onActivityResult(requestCode, resultCode, data);

	// Every result, whatever its request code, reaches the Facebook callback manager after the
	// superclass handling.
	facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
}
}
