/*
 * Asks for confirmation before deleting the shared image.
 */
package com.brasario.focusphoto;

import android.app.AlertDialog;
import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener
{
	DeleteConfirmClickListener(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	public final void onClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Want to delete Image?");
		// setCancelable(false) stops back presses from closing the dialog, so only Yes or No ends
		// it.
		builder.setMessage("Click yes to Delete!").setCancelable(false).setPositiveButton("Yes", new DeleteYesClickListener(this)).setNegativeButton("No", new DeleteNoClickListener(this));
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}

	final ShareActivity activity;
}
