/*
 * Progress callback for the UpYun library; it receives the written and total byte counts and takes
 * no action on them.
 */
package com.tormeren.floating;

class UpYunProgressListener implements com.upyun.library.c.b_2 {
   final ActivityUpYunSync owner;

   UpYunProgressListener(ActivityUpYunSync owner) {
      this.owner = owner;
   }

   @Override
   public void a(long bytesWritten, long totalBytes) {
   }
}
