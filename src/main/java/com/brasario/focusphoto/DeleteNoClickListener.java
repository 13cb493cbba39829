/*
 * Closes the delete confirmation without deleting; cancel also fires any cancel listener set on
 * the dialog.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;

final class DeleteNoClickListener implements DialogInterface.OnClickListener
{
	DeleteNoClickListener(DeleteConfirmClickListener deleteconfirmclicklistener)
	{
		owner = deleteconfirmclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int which)
	{
		dialoginterface.cancel();
	}

	final DeleteConfirmClickListener owner;
}
