/*
 * Bundles one deferred action with the two objects it needs, so it can be posted and later run as
 * a plain Runnable. The kind fixed at construction decides how run casts target and payload and
 * what it does with them. The actions are: observe an activity's lifecycle, forward a throwable,
 * open a preferences file once, apply a chapter purchase result to the reader, or show loaded
 * chapter content. The creator must pair each kind with the object types its branch casts to, or
 * run throws ClassCastException.
 */
package app.callbacks2;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.DispatchingFunction1;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.network4.ApiComponent;

import com.teltavik.reader.libraries.model.data.ChapterPrice;
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent;
import com.teltavik.reader.main.application.AppChapterLog;
import com.teltavik.reader.main.data.book.BlMiReadingContent;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;
import com.vungle.ads.internal.load.l_2;

import drama.ui.FunctionObserver;

import chapter.ChapterContentView;

import network.AdClient;

import app.state.MiTaskState;

import reader.ui.ChapterLoader;
import reader.ui.ReadingController;

import perf.PerfPrefsHolder;

// Runnable whose action is selected by kind.
public final class DispatchRunnable implements Runnable {
   /**
    * Values 0 to 3 have their own cases, and any other value takes the default branch that shows
    * chapter content.
    */
   public final int kind;
   public final Object target;
   public final Object payload;

   public DispatchRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         {
            // The payload's handler is added as an observer of the target activity's lifecycle.
            ComponentActivity activity = (FragmentActivity)this.target;
            AdViewBase adView = (AdViewBase)this.payload;
            activity.getLifecycle().addObserver(adView.handler);
            return;
         }
      case 1:
         com.vungle.ads.internal.load.k_2.a((l_2)this.target, (Throwable)this.payload);
         return;
      case 2:
         {
            PerfPrefsHolder holder = (PerfPrefsHolder)this.target;
            Context context = (Context)this.payload;
            // The preferences are opened only once. A holder that already has them, or a null
            // context, leaves the field as it was, and mode 0 is Context.MODE_PRIVATE.
            if (holder.sharedPreferences == null && context != null) {
               holder.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
            }
            return;
         }
      case 3:
         {
            AdClient client = (AdClient)this.target;
            ChapterLoader loader = (ChapterLoader)this.payload;
            BlMiReadingContent content = loader.content;
            ReadingController controller = loader.controller;
            // A failed call with error code 10000 goes to buy-failure handling plus a buy-state
            // refresh, and any other failure passes the error message to the loader.
            boolean success = client.isSuccess();
            BlErrorResult error = (BlErrorResult)client.error;
            if (!success) {
               if (error != null && error.getErrorCode() == 10000) {
                  controller.handleBuyFailure(content);
                  ReadingController.refreshBuyState(controller);
               } else {
                  loader.onError(error.getErrorMsg());
               }
            } else {
               int price = ((ChapterPrice)client.getData()).getPrice();
               // Deduct the chapter price from the cached account balance.
               int change = -price;
               // For example, a price of 30 on a cached balance of 100 saves 70. With no cached
               // account the balance step is skipped, but the chapter still opens.
               MartianRPAccount account = MiTaskState.instance.getAccount();
               if (account != null) {
                  account.setBookCoins(account.getBookCoins() + change);
                  MiTaskState.instance.saveAccount(account);
               }
               if (content != null) {
                  content.setStartFromFirstPage(true);
               }
               // If no chapter list is loaded yet, the observer on the local chapter-list LiveData
               // is registered first and the local fetch is started after it, and the observer
               // receives the controller and content. Otherwise the chapter is shown and the page
               // refreshed at once.
               if (controller.getViewModel().getChapterList() == null) {
                  LiveData chapterListLiveData = controller.getViewModel().getMLocalChapterListLiveData();
                  BlReadingNewActivity activity = controller.activity;
                  DispatchingFunction1 onChapterList = new DispatchingFunction1(22, controller, content);
                  chapterListLiveData.observe(activity, new FunctionObserver(onChapterList, 8));
                  controller.getViewModel().fetchLocalChapterList();
               } else {
                  controller.showChapter(content);
                  controller.refreshPage();
               }
               // The purchase is logged only on the success path, after the display step has been
               // started.
               AppChapterLog.logEvent(7, price, controller.getViewModel().getSourceName(), 224,
                     controller.getViewModel().getSourceId(), controller.getViewModel().getRecommendId());
            }
            return;
         }
      default:
         {
            // The loading state is switched off before the chapter content is shown.
            ChapterContentView view = (ChapterContentView)this.target;
            TFChapterContent chapterContent = (TFChapterContent)this.payload;
            view.onLoading(false);
            view.showChapterContent(chapterContent);
            return;
         }
      }
   }

   /**
    * Always builds a kind-3 runnable, with the purchase call's client as target and, as payload,
    * the loader whose content and controller receive the result.
    */
   public DispatchRunnable(ApiComponent component, AdClient client, ChapterLoader callback) {
      this.kind = 3;
      this.target = client;
      this.payload = callback;
   }
}
