/*
 * Deletes the file at the shared image URI's path, finishes the share screen, and broadcasts a
 * media-scan request for that file so media listings can drop it.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

final class DeleteYesClickListener implements DialogInterface.OnClickListener
{
	DeleteYesClickListener(DeleteConfirmClickListener deleteconfirmclicklistener)
	{
		owner = deleteconfirmclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int which)
	{
		File file = new File(SharedImageHolder.imageUri.getPath());
		// The toast shows only when deletion succeeds; the screen closes and the scan is requested
		// either way.
		if(file.delete())
			Toast.makeText(owner.activity.getApplicationContext(), "deleted", Toast.LENGTH_LONG).show();
		owner.activity.finish();
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
		owner.activity.sendBroadcast(intent);
	}

	final DeleteConfirmClickListener owner;
}
