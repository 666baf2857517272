/*
 * Guards FitnessActivity.downloadStorage behind the external-storage read permission. The check
 * method runs it at once when the permission is already granted; otherwise it asks the system
 * using request code 0. onRequestPermissionsResult routes the reply to downloadStorage,
 * neverAskAgain or permissionDenied. The activity must forward its permission results here for the
 * request path to finish.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FitnessActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADSTORAGE = 0;

  private static final String[] PERMISSION_DOWNLOADSTORAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private FitnessActivityPermissionsDispatcher() {
  }

  static void downloadStorageWithPermissionCheck(@NonNull FitnessActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, FitnessActivityPermissionsDispatcher.PERMISSION_DOWNLOADSTORAGE)) {
      target.downloadStorage();
    } else {
      ActivityCompat.requestPermissions(target, FitnessActivityPermissionsDispatcher.PERMISSION_DOWNLOADSTORAGE, FitnessActivityPermissionsDispatcher.REQUEST_DOWNLOADSTORAGE);
    }
  }

  /**
   * @see FitnessActivity
   */
  static void onRequestPermissionsResult(@NonNull FitnessActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {

      case REQUEST_DOWNLOADSTORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadStorage();
        }
        else {
          //判断是否选择了不再询问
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
