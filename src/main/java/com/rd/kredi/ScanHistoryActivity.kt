/*
 * Shows the saved list of scanned recharge codes, kept as a JSON array in shared preferences, and
 * lets the user copy, share, dial or delete each one. loadHistory reads the whole list into
 * history, and saveHistory writes it back. Deletions go through reloadList, which reloads storage
 * and builds a new adapter, because loadHistory replaces the list object the adapter holds. Delete
 * requests come from a row swipe or a quick double tap and pass through confirmation dialogs.
 * Dialing stores the code in pendingDeleteCode before the call, and onRestart uses it on return to
 * ask whether the code worked.
 */
package com.rd.kredi

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

class ScanHistoryActivity : AppCompatActivity() {

    /**
     * Each handler takes the activity as an explicit argument. It either forwards to one of the
     * activity's private methods or builds a follow-up dialog.
     */
    companion object {
        private const val TAG = "KrediHistory"
        private const val PREFS_NAME = "KrediPrefs"
        private const val KEY_SCAN_HISTORY = "scan_history"
        private const val KEY_SCAN_COUNT = "scan_count"

        @JvmStatic
        fun onBackNavigationClick(activity: ScanHistoryActivity, view: View) = activity.finish()

        @JvmStatic
        fun onClearAllButtonClick(activity: ScanHistoryActivity, view: View) = activity.confirmClearAll()

        /**
         * Builds the second clear-all confirmation. Only its positive button has a listener, so
         * "Non" or dismissing just closes the dialog and leaves history untouched.
         */
        @JvmStatic
        fun onClearAllDialogClick(activity: ScanHistoryActivity, dialog: DialogInterface, which: Int) = with(activity) {
            // Seconde confirmation avant de tout effacer
            val confirmDialog = MaterialAlertDialogBuilder(this)
            confirmDialog.setTitle("Confirmation")
            confirmDialog.setMessage("Voulez-vous vraiment supprimer tout l'historique ?\nCette action est irréversible.")
            confirmDialog.setPositiveButton("Oui, Supprimer tout", HistoryDialogClickDispatcher(this, 0))
            confirmDialog.setNegativeButton("Non", null)
            confirmDialog.show()
        }

        @JvmStatic
        fun onClearAllConfirmed(activity: ScanHistoryActivity, dialog: DialogInterface, which: Int) = activity.clearAllHistory()

        /** The clear-all "Non" buttons pass no listener, so this default kind has nothing to do. */
        @JvmStatic
        fun onClearAllDialogDismissed(activity: ScanHistoryActivity, dialog: DialogInterface, which: Int) {}

        /**
         * Second step of a single-code delete, with digits grouped by five: 123456789012 is shown
         * as 12345 67890 12. Back or a tap outside calls restoreSwipedItem, so a row that was
         * swiped away is drawn again instead of staying blank.
         */
        @JvmStatic
        fun onDeleteCodeDialogClick(activity: ScanHistoryActivity, code: String, dialog: DialogInterface, which: Int) = with(activity) {
            // Seconde confirmation avant la suppression définitive
            val confirmDialog = MaterialAlertDialogBuilder(this)
            confirmDialog.setTitle("Confirmation")
            confirmDialog.setMessage("Supprimer Définitivement le Code?\n\nCode: ${code.chunked(5).joinToString(" ")}")
            confirmDialog.setPositiveButton("Oui, Supprimer", HistoryCodeDialogClickDispatcher(this, code, 0))
            confirmDialog.setNegativeButton("Non", HistoryDialogClickDispatcher(this, 1))
            confirmDialog.setOnCancelListener { restoreSwipedItem() }
            confirmDialog.show()
        }

        @JvmStatic
        fun onDeleteCodeConfirmed(activity: ScanHistoryActivity, code: String, dialog: DialogInterface, which: Int) = activity.deleteCode(code)

        @JvmStatic
        fun onDeleteDialogDismissed(activity: ScanHistoryActivity, dialog: DialogInterface, which: Int) = activity.restoreSwipedItem()

        /** "Oui" after returning from a dial: the code worked, so it is deleted. */
        @JvmStatic
        fun onDeleteCodeChosen(activity: ScanHistoryActivity, code: String, dialog: DialogInterface, which: Int) = with(activity) {
            // Clearing the pending code after deleting keeps onRestart from asking again about the
            // same code the next time the activity comes back.
            deleteCode(code)
            pendingDeleteCode = null
        }

        /** "Non" after returning from a dial: the code is kept. */
        @JvmStatic
        fun onDialedCodeKept(activity: ScanHistoryActivity, dialog: DialogInterface, which: Int) { activity.pendingDeleteCode = null }
    }

    private lateinit var prefs: SharedPreferences
    private lateinit var adapter: ScanHistoryAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    /**
     * In-memory copy of the saved history. loadHistory assigns a new list object, so any adapter
     * built earlier keeps pointing at the old one.
     */
    private var history = mutableListOf<ScanResult>()
    /**
     * Row index of the item swiped away, or -1 when no swipe is waiting on a dialog. It is set
     * together with swipedItem, and deleteCode and restoreSwipedItem reset both together.
     */
    private var swipedPosition = -1
    private var swipedItem: ScanResult? = null
    /**
     * Code last sent to the dialer; non-null means onRestart should ask whether it worked. It is
     * set before the call starts and cleared when the call fails to start or when the follow-up
     * question is answered.
     */
    private var pendingDeleteCode: String? = null

    /**
     * Setup order matters: prefs must be assigned before loadHistory reads it, and the list must
     * be loaded before the adapter is built around it. A failure in either try block shows a toast
     * and finishes the activity instead of leaving it half built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar: MaterialToolbar

        // Charger le layout
        try {
            setContentView(R.layout.activity_scan_history)
        } catch (e: Exception) {
            Log.e(TAG, "ERREUR setContentView: ${e.message}")
            Toast.makeText(this, "Erreur de chargement de la page", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Initialiser les composants
        try {
            toolbar = findViewById(R.id.toolbarHistory)
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                title = "Historique des Scans"
                setDisplayHomeAsUpEnabled(true)
            }

            // Navigation
            toolbar.setNavigationOnClickListener(HistoryClickDispatcher(this, 0))

            // SharedPreferences
            prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
            
            // Initialiser RecyclerView
            recyclerView = findViewById(R.id.recyclerViewHistory)
            emptyView = findViewById(R.id.emptyView)

            recyclerView.layoutManager = LinearLayoutManager(this)

            // Charger l'historique
            loadHistory()

            // Créer l'adapter
            adapter = ScanHistoryAdapter(this, history) { result, action ->
                when(action) {
                    "delete" -> confirmDeleteCode(result.code)
                    "send" -> sendCode(result)
                    "copy" -> copyToClipboard(result.code)
                    "dial" -> dialCode(result)
                }
            }
            recyclerView.adapter = adapter

            // Mettre à jour l'état vide
            updateEmptyState()

            // Swipe-to-delete
            val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                // No drag directions are given to SimpleCallback, and returning false here means
                // rows are never reordered. Left and right swipes both lead to onSwiped.
                override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, targetVh: RecyclerView.ViewHolder): Boolean = false

                // adapterPosition can be -1 when the row has no current position, so only an index
                // inside history is recorded. ItemTouchHelper leaves the swiped row off screen
                // until a dialog answer either deletes it or restoreSwipedItem redraws it.
                override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                    val position = vh.adapterPosition
                    if (position in history.indices) {
                        swipedPosition = position
                        swipedItem = history[position]
                        confirmDeleteCode(swipedItem!!.code)
                    }
                }
            }
            val itemTouchHelper = ItemTouchHelper(swipeCallback)
            itemTouchHelper.attachToRecyclerView(recyclerView)

            // Bouton Clear All avec protection
            findViewById<View>(R.id.btnClearAll)?.setOnClickListener(HistoryClickDispatcher(this, 1))
            
        } catch (e: Exception) {
            Log.e(TAG, "ERREUR onCreate: ${e.message}", e)
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
            return
        }
    }

    /**
     * A missing key or the literal "[]" yields an empty list without parsing, and a null parse
     * result also yields an empty list. Any exception resets the list and removes the stored key,
     * so the same unreadable data is not parsed again on the next load.
     */
    private fun loadHistory() {
        try {
            val gson = Gson()
            val json = prefs.getString(KEY_SCAN_HISTORY, "[]")
            
            Log.d(TAG, "loadHistory: JSON length = ${json?.length ?: 0}")

            if (json.isNullOrEmpty() || json == "[]") {
                history = mutableListOf()
                return
            }

            // The anonymous TypeToken subclass keeps the generic List<ScanResult> type at runtime,
            // so Gson builds ScanResult objects rather than generic maps.
            val type = object : TypeToken<List<ScanResult>>() {}.type
            val loadedList: List<ScanResult>? = gson.fromJson(json, type)
            
            if (loadedList != null) {
                history = loadedList.toMutableList()
                Log.d(TAG, "loadHistory: ${history.size} codes chargés")
            } else {
                Log.w(TAG, "loadHistory: gson.fromJson a retourné null")
                history = mutableListOf()
            }
        } catch (e: Exception) {
            Log.e(TAG, "ERREUR loadHistory: ${e.javaClass.simpleName}: ${e.message}", e)
            history = mutableListOf()
            
            // Effacer les données corrompues
            try {
                // Only the history key is removed. The stored count keeps its old value until the
                // next saveHistory.
                prefs.edit().remove(KEY_SCAN_HISTORY).apply()
                Log.w(TAG, "Historique corrompu effacé et réinitialisé")
                Toast.makeText(this, "Historique réinitialisé (données corrompues)", Toast.LENGTH_LONG).show()
            } catch (e2: Exception) {
                Log.e(TAG, "ERREUR prefs.edit: ${e2.message}")
            }
        }
    }

    /**
     * Replaces the stored JSON with the whole list and writes the list size under the count key in
     * the same edit, so both keys change together. apply() writes asynchronously. A serialization
     * error is only logged, which leaves memory and storage different.
     */
    private fun saveHistory() {
        try {
            val gson = Gson()
            val json = gson.toJson(history)
            prefs.edit()
                .putString(KEY_SCAN_HISTORY, json)
                .putInt(KEY_SCAN_COUNT, history.size)
                .apply()
        } catch (e: Exception) {
            Log.e(TAG, "ERREUR saveHistory: ${e.message}")
        }
    }

    private fun copyToClipboard(code: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Code", code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Code copié: $code", Toast.LENGTH_SHORT).show()
    }

    /**
     * The shared text holds the operator label and the string from getRechargeUssd, offered
     * through the system chooser. Because that path calls getOperatorLabel, sharing can also save
     * a filled-in operator name.
     */
    private fun sendCode(result: ScanResult) {
        val ussdCode = getRechargeUssd(result)
        val message = "Code de recharge ${getOperatorLabel(result)} :\n$ussdCode"

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        startActivity(Intent.createChooser(shareIntent, "Envoyer le code"))
    }

    /**
     * Returns the stored operator name unless it is empty or "Inconnu". Otherwise it picks a label
     * by the count of non-letter characters and writes it back into history and storage, so later
     * calls return the stored name. Example: "AB123456789012345" cleans to 15 characters and gets
     * the Airtel label, while 16 characters get the Orange label. onBindViewHolder calls this, so
     * binding a row can trigger a save.
     */
    private fun getOperatorLabel(result: ScanResult): String {
        if (result.operatorName != "Inconnu" && result.operatorName.isNotEmpty()) {
            return result.operatorName
        }
        val cleanCode = result.code.filterNot { it.isLetter() }
        val fallback = if (cleanCode.length == 15) Operator.AIRTEL.label else Operator.ORANGE.label

        // indexOf relies on ScanResult equality. When the entry is not in the list (index -1), the
        // label is still returned but nothing is saved.
        val index = history.indexOf(result)
        if (index >= 0) {
            history[index] = result.copy(operatorName = fallback)
            saveHistory()
        }

        return fallback
    }

    /**
     * Finds the Operator whose label equals the resolved label and puts the letter-free code into
     * its defaultUssd in place of each case-sensitive "%s". With no matching operator, the bare
     * cleaned code is returned.
     */
    private fun getRechargeUssd(result: ScanResult): String {
        val opLabel = getOperatorLabel(result)
        val cleanCode = result.code.filterNot { it.isLetter() }
        val op = Operator.entries.firstOrNull { it.label == opLabel }
        return op?.defaultUssd?.replace("%s", cleanCode, ignoreCase = false) ?: cleanCode
    }

    /**
     * Builds the dial string the way getRechargeUssd does, but when no Operator matches it falls
     * back on length. A 15-character cleaned code such as 123456789012345 becomes
     * *888*123456789012345#, and any other length gets the 202 prefix.
     */
    private fun dialCode(result: ScanResult) {
        val code = result.code
        val cleanCode = code.filterNot { it.isLetter() }
        val operatorLabel = getOperatorLabel(result)
        val op = Operator.entries.firstOrNull { it.label == operatorLabel }
        val ussdToDial = op?.defaultUssd?.replace("%s", cleanCode, ignoreCase = false)
            ?:run {
                // Fallback: détecter l'opérateur par la longueur du code si le label n'est pas reconnu
                when (cleanCode.length) {
                    15 -> "*888*$cleanCode#"
                    else -> "202$cleanCode"
                }
            }

        Log.d(TAG, "dialCode: op=$operatorLabel")
        
        // Marquer le code en attente AVANT l'appel
        pendingDeleteCode = code
        
        // ACTION_CALL places the call directly instead of opening the dialer, so it needs the call
        // permission. Without that permission, startActivity throws SecurityException.
        val intent = Intent(Intent.ACTION_CALL).apply {
            // Uri.encode turns # into %23, so the character stays in the number instead of being
            // read as the start of a URI fragment.
            data = Uri.parse("tel:${Uri.encode(ussdToDial)}")
        }
        // When the call cannot start, the pending code is reset, so returning to the activity does
        // not ask about a call that never happened.
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            Toast.makeText(this, "Permission d'appel refusée", Toast.LENGTH_SHORT).show()
            pendingDeleteCode = null
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Erreur d'appel: ${e.message}", Toast.LENGTH_SHORT).show()
            pendingDeleteCode = null
        }
    }

    /**
     * First of two clear-all confirmations. An empty history only gets a toast and no dialog.
     */
    private fun confirmClearAll() {
        if (history.isEmpty()) {
            Toast.makeText(this, "L'historique est déjà vide", Toast.LENGTH_SHORT).show()
            return
        }

        val dialog = MaterialAlertDialogBuilder(this)
        dialog.setTitle("Tout supprimer")
        dialog.setMessage("Etes-vous sûr de vouloir effacer l'historique?")
        dialog.setPositiveButton("Oui", HistoryDialogClickDispatcher(this, 3))
        dialog.setNegativeButton("Non", null)
        dialog.show()
    }

    /**
     * Empties the list and saves the empty array. It then rebuilds the view from storage, which
     * switches to the empty view.
     */
    private fun clearAllHistory() {
        history.clear()
        saveHistory()
        reloadList()
        Toast.makeText(this, "Historique effacé", Toast.LENGTH_SHORT).show()
    }

    /**
     * Reached from a swipe, a double tap on a row, or the adapter's "delete" action. Digits are
     * grouped by five for reading: 1234567890 shows as 12345 67890.
     */
    private fun confirmDeleteCode(code: String) {
        val dialog = MaterialAlertDialogBuilder(this)
        dialog.setTitle("Supprimer le code")
        dialog.setMessage("Voulez-vous supprimer le code:\n${code.chunked(5).joinToString(" ")} ?")
        dialog.setPositiveButton("Oui", HistoryCodeDialogClickDispatcher(this, code, 1))
        dialog.setNegativeButton("Non", HistoryDialogClickDispatcher(this, 1))
        // Back or a tap outside declines as "Non" does.
        dialog.setOnCancelListener { restoreSwipedItem() }
        dialog.show()
    }


    /**
     * removeAll drops every entry with this code, so duplicate copies of one code are removed
     * together. The swipe state is cleared without notifyItemChanged, since reloadList sets a new
     * adapter and every row is bound again.
     */
    private fun deleteCode(code: String) {
        history.removeAll { it.code == code }
        saveHistory()
        swipedPosition = -1
        swipedItem = null
        reloadList()
        Toast.makeText(this, "Code supprimé", Toast.LENGTH_SHORT).show()
    }

    /**
     * A new adapter is needed each time because loadHistory assigns a new list object, and the
     * previous adapter would keep showing the old list.
     */
    private fun reloadList() {
        loadHistory()
        adapter = ScanHistoryAdapter(this, history) { result, action ->
            when(action) {
                "delete" -> confirmDeleteCode(result.code)
                "send" -> sendCode(result)
                "copy" -> copyToClipboard(result.code)
                "dial" -> dialCode(result)
            }
        }
        recyclerView.adapter = adapter
        updateEmptyState()
    }

    /**
     * Exactly one of the list and the empty view is visible, chosen by whether history has
     * entries.
     */
    private fun updateEmptyState() {
        if (history.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * notifyItemChanged makes RecyclerView rebind the row at that position, which brings back a
     * row ItemTouchHelper left swiped away. It does nothing when no swipe is pending, so a second
     * call is harmless.
     */
    private fun restoreSwipedItem() {
        if (swipedPosition >= 0 && swipedItem != null) {
            adapter.notifyItemChanged(swipedPosition)
            swipedPosition = -1
            swipedItem = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * onRestart runs only when the activity comes back after being stopped, as after the call
     * screen. The dialog has no cancel listener, so dismissing it leaves pendingDeleteCode set,
     * and the question returns on the next restart.
     */
    override fun onRestart() {
        super.onRestart()
        // L'utilisateur est de retour de l'appel - afficher le dialog
        pendingDeleteCode?.let { code ->
            val dialog = MaterialAlertDialogBuilder(this)
            dialog.setTitle("Appel terminé")
            dialog.setMessage("Le code a-t-il fonctionné?\n\nCode: $code")
            dialog.setPositiveButton("Oui", HistoryCodeDialogClickDispatcher(this, code, 2))
            dialog.setNegativeButton("Non", HistoryDialogClickDispatcher(this, 2))
            dialog.show()
        }
    }

    /**
     * Runs on first start and on every return to the foreground, so entries written elsewhere to
     * the same preferences appear here. reloadList also reads storage itself.
     */
    override fun onResume() {
        super.onResume()
        // Recharger toujours l'historique quand l'activité revient au premier plan
        loadHistory()
        reloadList()
    }

    /**
     * Binds the list passed at construction and never replaces it, which is why the activity
     * builds a new adapter whenever its history list object changes. Its companion handlers pass
     * row actions to onAction as "copy", "send" and "dial".
     */
    class ScanHistoryAdapter(
        private val activity: ScanHistoryActivity,
        private val items: List<ScanResult>,
        private val onAction: (ScanResult, String) -> Unit
    ) : RecyclerView.Adapter<ScanHistoryAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val txtCode: TextView = view.findViewById(R.id.txtHistoryCode)
            val txtOperator: TextView = view.findViewById(R.id.txtHistoryOperator)
            val txtDate: TextView = view.findViewById(R.id.txtHistoryDate)
            val btnCopy: ImageView = view.findViewById(R.id.btnHistoryCopy)
            val btnSend: ImageView = view.findViewById(R.id.btnHistorySend)
            val btnDial: ImageView = view.findViewById(R.id.btnHistoryDial)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_scan_history, parent, false)
            return ViewHolder(view)
        }

        /**
         * Each bind resolves the operator label, which may save a filled-in name, sets the texts
         * and color, and installs fresh listeners. Errors are only logged, so the row keeps
         * whatever was set before the failure.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val item = items[position]
                val operatorLabel = activity.getOperatorLabel(item)

                holder.txtCode.text = item.formattedCode
                holder.txtOperator.text = operatorLabel
                holder.txtDate.text = item.formattedDate

                // Couleur selon l'opérateur
                val color = when(operatorLabel) {
                    // Labels outside these three operators get the last, default color.
                    Operator.YAS.label -> "#FFEB3B"
                    Operator.ORANGE.label -> "#FF6D00"
                    Operator.AIRTEL.label -> "#E53935"
                    else -> "#FFC107"
                }
                holder.txtOperator.setTextColor(Color.parseColor(color))

                // Boutons d'action - Ordre: Copier | Envoyer | Composer
                holder.btnCopy.setOnClickListener(ScanItemClickListener(this, item, 0))
                holder.btnSend.setOnClickListener(ScanItemClickListener(this, item, 1))
                holder.btnDial.setOnClickListener(ScanItemClickListener(this, item, 2))

                // Clic simple = copier, double-clic = supprimer
                val lastClickTime = Ref.ObjectRef<Long>()
                // Each bind creates a fresh click-time holder starting at 0. The row's click
                // listener shares it across taps, so two quick taps can be compared, and rebinding
                // the row starts it over.
                lastClickTime.element = 0L
                holder.itemView.setOnClickListener(ViewClickDispatcher(lastClickTime, activity, item, 1))
            } catch (e: Exception) {
                Log.e(TAG, "ERREUR onBindViewHolder pos=$position: ${e.message}", e)
            }
        }

        override fun getItemCount() = items.size

        companion object {
            @JvmStatic
            fun onCopyClick(adapter: ScanHistoryAdapter, item: ScanResult, view: View) = adapter.onAction(item, "copy")

            @JvmStatic
            fun onSendClick(adapter: ScanHistoryAdapter, item: ScanResult, view: View) = adapter.onAction(item, "send")

            @JvmStatic
            fun onDialClick(adapter: ScanHistoryAdapter, item: ScanResult, view: View) = adapter.onAction(item, "dial")

            /**
             * Tells a double tap from a single tap by the time since the previous tap on the same
             * row. Taps at 1000 and 1250 ms differ by 250, which is under 300, so the second tap
             * asks to delete. The first tap, compared with 0, copies, so a double tap has already
             * copied the code. The new time is stored after either branch.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            fun onItemClick(clickTimeRef: Ref.ObjectRef<*>, activity: ScanHistoryActivity, item: ScanResult, view: View) = with(activity) {
                val lastClickTime = clickTimeRef.element as Long
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < 300) {
                    confirmDeleteCode(item.code)
                } else {
                    copyToClipboard(item.code)
                }
                (clickTimeRef as Ref.ObjectRef<Long>).element = clickTime
            }
        }
    }
}
