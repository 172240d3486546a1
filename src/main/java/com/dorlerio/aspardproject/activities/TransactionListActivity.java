/*
 * Shows stored transactions in a list and lets the user delete a selected group of them. Selection
 * state lives in static fields shared with TransactionListAdapter, with selectedIds as a
 * dash-separated id string. The buttons container and the delete and ignore listeners are also
 * published statically, so other code can reach them. Delete parses the ids, removes each from
 * AppInitializer.TransactionStore and rebuilds the list with a fresh adapter; leaving selection
 * mode by back press also reloads the list.
 */
package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dorlerio.aspardproject.adapter.TransactionListAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.database.AppInitializer;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class TransactionListActivity extends BaseActivity
{
  static ArrayList transactions;
  static ListView transactionList;
  static TransactionListAdapter transactionAdapter;
  /**
   * Ids are joined by "-", as in "-4-9". StringTokenizer skips empty tokens, so the leading dash
   * is ignored, and both "-" and "" yield no ids.
   */
  public static String selectedIds = "-";
  private Button deleteButton;
  public static LinearLayout buttonsContainer;
  private Button ignoreDeleteButton;
  public static int selectedIndex = -1;
  public static boolean isSelectionMode = false;
  public static View.OnClickListener deleteClickListener;
  public static View.OnClickListener ignoreDeleteClickListener;

  @Override
  protected void submitForm()
  {

  }

  @Override
  protected void onDestroy()
  {
    // Compares against this activity's own list view, so destroying an older instance does not
    // null out statics that a newer instance has already replaced.
    if (transactionList == findViewById(R.id.transaction_list))
    {
      transactionList = null;
      transactionAdapter = null;
      buttonsContainer = null;
      deleteClickListener = null;
      ignoreDeleteClickListener = null;
    }
    super.onDestroy();
  }

  final void deleteSelectedTransactions()
  {
    // For "-4-9" the loop deletes ids 4 and 9. A non-numeric token makes Integer.parseInt throw
    // NumberFormatException before the list is reloaded.
    StringTokenizer idList = new StringTokenizer(selectedIds, "-");
    while (idList.hasMoreElements())
    {
      String token = (String) idList.nextElement();
      int id = Integer.parseInt(token);
      AppInitializer.TransactionStore.delete(id);
    }
    // A new adapter over the reloaded rows replaces the old one, then the selection string goes
    // back to its initial "-".
    transactions = AppInitializer.TransactionStore.getAll();
    transactionAdapter = new TransactionListAdapter(this, transactions);
    transactionList.setAdapter(transactionAdapter);
    selectedIds = "-";
  }

  /**
   * Clears the adapter's static selection flag and its button container reference, then hides this
   * screen's buttons; it does not reload rows.
   */
  final void  resetSelection(){
    TransactionListAdapter.isSelectionMode = false;
    TransactionListAdapter.buttonsContainer = null;
    TransactionListActivity.buttonsContainer.setVisibility(View.GONE);
  }

  @Override
  protected void addHelpItems()
  {
    helpItems.add(new HelpItem(getString(R.string.LI_HELP_TRANSACTION1_TITLE), getString(R.string.LI_HELP_TRANSACTION1_BODY), R.drawable.description_help));
  }

  @Override
  public void onBackPressed()
  {
    // In selection mode, back leaves the mode and reloads the list instead of closing the screen.
    if (TransactionListAdapter.isSelectionMode)
    {
      resetSelection();
      transactions = AppInitializer.TransactionStore.getAll();
      transactionAdapter = new TransactionListAdapter(this, transactions);
      transactionList.setAdapter(transactionAdapter);
      selectedIds = "";
    }
    else
    {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AppSettings.init(this);
    setContentView(R.layout.activity_transaction_inquiry);

    progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
    loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

    // Stored statically so code outside this activity can trigger delete or cancel.
    deleteClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        deleteSelectedTransactions();
      }
    };

    ignoreDeleteClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
          resetSelection();
      }
    };

    transactions = new ArrayList();
    // The adapter is attached to an empty list first, then the list is filled from the store and
    // the adapter is notified.
    transactionAdapter = new TransactionListAdapter(this, transactions);
    transactionList = (ListView) findViewById(R.id.transaction_list);
    transactionList.setAdapter(transactionAdapter);


    transactions.addAll(AppInitializer.TransactionStore.getAll());
    transactionAdapter.notifyDataSetChanged();

    buttonsContainer = (LinearLayout) findViewById(R.id.buttons_container);
    deleteButton = (Button) findViewById(R.id.delete_transactions_button);
    deleteButton.setTypeface(AppFonts.boldFont);
    ignoreDeleteButton = (Button) findViewById(R.id.ignore_delete_button);
    ignoreDeleteButton.setTypeface(AppFonts.boldFont);
    // The buttons look up the static listeners at click time, so replacing those fields changes
    // what the buttons do.
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteClickListener.onClick(v);
      }
    });
    ignoreDeleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ignoreDeleteClickListener.onClick(v);
      }
    });
  }

}
