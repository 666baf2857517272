/*
 * Runs VideoDetailsActivity's downloadStorage only while the read-external-storage permission is
 * held. If it is missing, the permission is requested under code 2. The activity must pass the
 * result back to onRequestPermissionsResult, which runs downloadStorage on a grant or sends a
 * refusal to neverAskAgain or permissionDenied.
 */
package com.renvivan.b_main.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class VideoDetailsActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADSTORAGE = 2;

  private static final String[] PERMISSION_DOWNLOADSTORAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private VideoDetailsActivityPermissionsDispatcher() {
  }

  static void downloadStorageWithPermissionCheck(VideoDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADSTORAGE)) {
      target.downloadStorage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADSTORAGE, REQUEST_DOWNLOADSTORAGE);
    }
  }

  static void onRequestPermissionsResult(VideoDetailsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADSTORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadStorage();
        } else {
          // After a refusal, a false rationale answer means the user chose not to be asked again,
          // so neverAskAgain is called instead of permissionDenied.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADSTORAGE)) {
            target.neverAskAgain();
          } else {
            target.permissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
