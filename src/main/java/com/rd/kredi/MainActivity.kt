/*
 * Scans recharge-card numbers with the camera or from a picked image, reads them by on-device text
 * recognition, and lets the user dial the code through a USSD pattern, copy it or send it. Frames
 * passed to processImageProxy go through recognizeText, which extracts a 13- to 16-digit code,
 * then to applyResult and validateAndDisplay. validateAndDisplay shows the code and, outside
 * continuous mode, unbinds the camera until resetScanner runs. The fields isScanning,
 * lastScannedCode and detectedOperator carry state between these steps. History, counts and
 * settings live in one SharedPreferences file, and history, sending and continuous scanning apply
 * only while ProManager reports Pro.
 */
package com.rd.kredi

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.ContactsContract
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.camera.camera2.internal.compat.workaround.SharedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * The suppression covers the casts of dispatcher objects to typed result and completion callbacks
 * further down. The companion's static functions take the activity as a parameter and work on its
 * private fields and methods, which a companion object may reach.
 */
@Suppress("UNCHECKED_CAST")
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var viewFinder: PreviewView
    private lateinit var txtResult: TextView
    private lateinit var txtOperator: TextView
    private lateinit var txtScanCount: TextView
    private lateinit var mainBackground: View
    private lateinit var imgGalleryPreview: ImageView
    /**
     * Internal rather than private, so other classes of the module can reach it.
     * stopScanLineAnimation puts its translationY back to 0.
     */
    internal lateinit var scanLine: View
    private lateinit var scanFrame: View
    private lateinit var dialHalo: View
    private lateinit var btnMainAction: ImageButton
    private lateinit var btnCopy: ImageButton
    private lateinit var btnSend: ImageButton
    private lateinit var btnFlash: ImageButton
    private lateinit var btnGallery: ImageButton
    private lateinit var btnMenu: ImageButton
    private lateinit var btnReload: ImageButton
    private lateinit var btnUssd: ImageButton
    private lateinit var btnHistory: ImageButton
    private lateinit var codeResultBar: View

    /**
     * Stays null until bindToLifecycle succeeds, and toggleFlash does nothing while it is null.
     */
    private var camera: Camera? = null
    /**
     * Set by the listener in startCamera. Calling unbindAll on it stops the preview and analysis
     * after a result or a gallery pick.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * The last frame handed to recognition. captureScanPhoto reads it to save a photo of a newly
     * recorded code.
     */
    private var currentImageProxy: ImageProxy? = null
    private lateinit var switchContinuous: SwitchCompat
    private lateinit var txtProBadge: TextView
    private lateinit var txtAppTitle: TextView
    /**
     * Only becomes true through onContinuousToggled while Pro is active, and updateProUI forces it
     * back to false in the free version.
     */
    private var isContinuousMode = false
    /**
     * processImageProxy ignores frames while this is false. It turns false after a final result or
     * a gallery pick, and resetScanner sets it true again.
     */
    private var isScanning = true
    /**
     * validateAndDisplay drops a code equal to this one, so the same card seen in many consecutive
     * frames is handled once. resetScanner, the continuous toggle and clearLastScannedCode empty
     * it.
     */
    private var lastScannedCode = ""
    /**
     * Set by applyResult. Null means no operator was recognised: makeCall then refuses to dial,
     * and getRechargeUssd falls back to choosing a pattern from the first digit.
     */
    private var detectedOperator: Operator? = null
    private var soundPool: SoundPool? = null
    // One analysis thread and one text recognizer serve every binding and scan; onDestroy ends both.
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * Stays 0 when loading the sound fails, and the pool is null in that case too.
     */
    private var soundId = 0
    /**
     * Kept so stopScanLineAnimation can remove exactly the runnable that is currently posted.
     */
    private var scanAnimRunnable: Runnable? = null
    /**
     * A main-looper handler for every delayed UI task in this class. onDestroy removes everything
     * still queued on it.
     */
    internal val scanAnimHandler = Handler(Looper.getMainLooper())
    private var isSoundEnabled = true
    private var isVibrateEnabled = true
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * The order matches the four names in showThemePickerDialog, so a picked position can be used
     * directly as an index here.
     */
    private val themeDrawables = intArrayOf(R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3, R.drawable.theme_4)
    /**
     * applyTheme uses this as an index without checking it, so it must stay between 0 and 3.
     * onThemeSelected only stores positions below the array size.
     */
    private var currentThemeIndex = 0
    private lateinit var prefs: SharedPreferences
    /**
     * Newest entry first, because every insert and every move goes to index 0. It is filled only
     * in the Pro version.
     */
    private val scanHistory = mutableListOf<ScanResult>()
    private var scanCount = 0
    /**
     * Lets onActivityResult put a picked contact's number into the phone field of the send dialog
     * while that dialog is open. It is cleared on dismiss.
     */
    private var currentSendDialog: AlertDialog? = null
    /**
     * Holds a code that was dialled in the Pro version. onRestart asks whether the recharge
     * worked, and only then is the code deleted from history.
     */
    private var pendingDeleteCode: String? = null
    private var clickCount = 0
    /**
     * Together with versionTapCount, this counts quick taps on the version item. Seven taps, each
     * within 2000 ms of the previous one, open the hidden USSD settings.
     */
    private var lastVersionTapTime = 0L
    private var versionTapCount = 0

    /**
     * Registered in a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED. The picker returns a null Uri when the user cancels.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), CameraCallbackDispatcher(this, 0) as ActivityResultCallback<Uri?>)

    /**
     * The result maps each requested permission to whether it was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CameraCallbackDispatcher(this, 1) as ActivityResultCallback<Map<String, Boolean>>)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are opened first, because loadSettings and applyDayNightMode both read them
        // before super.onCreate.
        prefs = getSharedPreferences("KrediPrefs", Context.MODE_PRIVATE)
        loadSettings()
        // Set before super.onCreate, so the layout is inflated under the chosen night mode and a
        // changed mode does not recreate the activity that is being created.
        applyDayNightMode()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // History loading touches no views, so it can run before initViews. Everything after
        // initViews needs the view fields.
        loadScanHistory()
        initViews()
        applyTheme()
        initSound()
        setupButtons()
        setupDrawer()
        setupNavigationView()
        setupVersionMenu()
        setupOnBackPressed()
        // Sets the Pro or free state from local data first. The cloud restore below may switch it
        // to Pro later and then refreshes the UI again.
        updateProUI()
        ProManager.restoreProFromCloud(this) { restored ->
            if (restored) {
                updateProUI()
                Toast.makeText(this, "Licence Pro restaurée", Toast.LENGTH_SHORT).show()
            }
        }
        // Copy, dial and send stay disabled until a code has been found.
        updateActionButtonsState(false)
        // The camera does not start here. onPermissionsResult starts it once the camera permission
        // is granted.
        requestPermissions()
        // Posted with a delay so layout has time to run first. startScanLineAnimation needs the
        // measured heights and retries by itself while they are still 0.
        scanAnimHandler.postDelayed(MainActivityTask(this, 3), 500)
    }


    private fun initViews() {
        drawerLayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        viewFinder = findViewById(R.id.viewFinder)
        txtResult = findViewById(R.id.txtResult)
        txtOperator = findViewById(R.id.txtOperator)
        txtScanCount = findViewById(R.id.txtScanCount)
        mainBackground = findViewById(R.id.mainBackground)
        imgGalleryPreview = findViewById(R.id.imgGalleryPreview)
        scanLine = findViewById(R.id.scanLine)
        scanFrame = findViewById(R.id.scanFrame)
        dialHalo = findViewById(R.id.dialHalo)
        btnMainAction = findViewById(R.id.btnMainAction)
        btnCopy = findViewById(R.id.btnCopy)
        btnSend = findViewById(R.id.btnSend)
        btnFlash = findViewById(R.id.btnFlash)
        btnGallery = findViewById(R.id.btnGallery)
        btnMenu = findViewById(R.id.btnMenu)
        btnReload = findViewById(R.id.btnReload)
        btnUssd = findViewById(R.id.btnUssd)
        btnHistory = findViewById(R.id.btnHistory)
        codeResultBar = findViewById(R.id.codeResultBar)
        switchContinuous = findViewById(R.id.switchContinuous)
        txtProBadge = findViewById(R.id.txtProBadge)
        txtAppTitle = findViewById(R.id.txtAppTitle)
    }

    private fun loadSettings() {
        isSoundEnabled = prefs.getBoolean("snd", true)
        isVibrateEnabled = prefs.getBoolean("vib", true)
        currentThemeIndex = prefs.getInt("theme_idx", 0)
        lensFacing = if (prefs.getBoolean("front_cam", false)) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK

        // A migration gate. When the stored version is below 2, for example 0 on a fresh install,
        // the saved per-operator patterns are removed and the built-in defaults are reset. The
        // version number is then stored, so this runs only once.
        val currentVersion = 2
        if (prefs.getInt("ussd_version", 0) < currentVersion) {
            prefs.edit()
                .putInt("ussd_version", currentVersion)
                .remove("ussd_yas").remove("ussd_orange").remove("ussd_airtel")
                .apply()
            Operator.YAS.defaultUssd = "#321*%s#"
            Operator.ORANGE.defaultUssd = "202%s"
            Operator.AIRTEL.defaultUssd = "*888*%s#"
        }

        // Operator entries hold mutable patterns, so these values are seen by every use of
        // Operator in the process. A missing preference keeps the current default. The settings
        // dialog calls this method again after saving, so edits take effect at once.
        Operator.entries.forEach { op ->
            op.defaultUssd = prefs.getString("ussd_${op.id}", op.defaultUssd) ?: op.defaultUssd
            op.purchaseUssd = prefs.getString("purchase_ussd_${op.id}", op.purchaseUssd) ?: op.purchaseUssd
        }
    }

    private fun loadScanHistory() {
        try {
            scanHistory.clear()
            // In the free version the in-memory history stays empty and the count is 0, but the
            // stored JSON is left untouched.
            if (!com.rd.kredi.ProManager.isProActive(this)) {
                scanCount = 0
                Log.d("Kredi", "Version Free: historique désactivé")
                return
            }
            val json = prefs.getString("scan_history", "[]")
            val type = MainActivityLoadScanHistoryType().type
            // A stored "null" parses to null and becomes an empty list. Any parse failure falls
            // into the catch below.
            val loaded: MutableList<ScanResult> = Gson().fromJson(json, type) ?: mutableListOf()
            scanHistory.addAll(loaded)
            // The stored count is read separately, and the list size is used only when no count
            // was ever saved.
            scanCount = prefs.getInt("scan_count", scanHistory.size)
            Log.d("Kredi", "Historique chargé: ${scanHistory.size} scans, compteur: $scanCount")
        } catch (e: Exception) {
            Log.e("Kredi", "Erreur chargement historique: ${e.message}")
            scanHistory.clear()
            scanCount = 0
            // The broken entry is removed, so the same parse failure does not repeat on every
            // start.
            prefs.edit().remove("scan_history").apply()
        }
    }

    private fun saveScanHistory() {
        try {
            val json = Gson().toJson(scanHistory)
            // The list and the count are written in one edit, so both reach disk together. apply()
            // writes in the background without blocking the UI thread.
            prefs.edit()
                .putString("scan_history", json)
                .putInt("scan_count", scanCount)
                .apply()
            Log.d("Kredi", "Historique sauvegardé: ${scanHistory.size} codes")
        } catch (e: Exception) {
            Log.e("Kredi", "Erreur sauvegarde historique: ${e.message}")
        }
    }

    private fun setupVersionMenu() {
        val versionItem = navigationView.menu.findItem(R.id.nav_version)
        versionItem?.title = "Version 1.0.0"
    }

    private fun setupNavigationView() {
        navigationView.setNavigationItemSelectedListener(this)
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // An open drawer takes the back press first and is only closed. The activity's
                // default back handling runs only when the drawer is already closed.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers()
                } else {
                    // The callback is disabled while onBackPressed runs again, so the dispatcher
                    // falls through to the default handling instead of looping back into this
                    // callback. It is enabled again for an activity that survives that handling.
                    isEnabled = false
                    onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    private fun setupButtons() {
        btnMenu.setOnClickListener(MainClickDispatcher(this, 0))
        btnReload.setOnClickListener(MainClickDispatcher(this, 1))
        btnFlash.setOnClickListener(MainClickDispatcher(this, 2))
        btnGallery.setOnClickListener(MainClickDispatcher(this, 3))
        btnCopy.setOnClickListener(MainClickDispatcher(this, 4))
        btnMainAction.setOnClickListener(MainClickDispatcher(this, 5))
        btnSend.setOnClickListener(MainClickDispatcher(this, 6))
        btnUssd.setOnClickListener(MainClickDispatcher(this, 7))
        btnHistory.setOnClickListener(MainClickDispatcher(this, 8))

        // The switch listener is attached before the tints. The colors are visual only and do not
        // change the checked state.
        switchContinuous.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))

        val checkedColor = Color.parseColor("#4CAF50")
        val uncheckedColor = Color.parseColor("#E91E63")
        // A ColorStateList uses the first state set that matches. A negative attribute means "not
        // checked", so the unchecked color comes first and the checked color second.
        switchContinuous.thumbTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(uncheckedColor, checkedColor))
        // The same two hues as the thumb with a low alpha byte, so the track is a faint version of
        // the thumb color.
        switchContinuous.trackTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(Color.parseColor("#33E91E63"), Color.parseColor("#334CAF50")))

        // btnMainAction is left out because it gets its own touch listener below, and a view keeps
        // only one touch listener.
        val allButtons = listOf(btnMenu, btnReload, btnFlash, btnGallery,
            btnCopy, btnSend, btnUssd, btnHistory)
        for (btn in allButtons) {
            btn.setOnTouchListener(MainTouchListener())
        }

        // Bouton principal (composer) : scale + halo
        btnMainAction.setOnTouchListener { view, event ->
            when (event.action) {
                // While pressed, the halo grows to 1.7 times its size at full opacity and the
                // button shrinks to 0.88.
                MotionEvent.ACTION_DOWN -> {
                    dialHalo.animate().scaleX(1.7f).scaleY(1.7f).alpha(1.0f).setDuration(180).start()
                    view.animate().scaleX(0.88f).scaleY(0.88f).setDuration(80).start()
                }
                // CANCEL is handled like UP, so a finger that slides off the button still restores
                // the halo to scale 1 and alpha 0.6.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dialHalo.animate().scaleX(1.0f).scaleY(1.0f).alpha(0.6f).setDuration(250).start()
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start()
                }
            }
            false
        }
    }

    private fun showContactDialog() {
        try {
            val v = LayoutInflater.from(this).inflate(R.layout.dialog_contact, null)
            val dlg = MaterialAlertDialogBuilder(this)
                .setTitle("Support")
                .setView(v)
                .create()
            // A transparent window background lets the inflated layout draw its own background
            // instead of the dialog's.
            dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Each row gets the dialog, so its handler can dismiss it after starting the external
            // app. A missing row is skipped by the safe call.
            v.findViewById<LinearLayout>(R.id.layoutTelegram)?.setOnClickListener(MainClickDispatcherWithTarget(this, dlg, 0))
            v.findViewById<LinearLayout>(R.id.layoutMail)?.setOnClickListener(MainClickDispatcherWithTarget(this, dlg, 1))
            v.findViewById<LinearLayout>(R.id.layoutCall)?.setOnClickListener(MainClickDispatcherWithTarget(this, dlg, 2))
            dlg.show()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSendCodeDialog() {
        if (!com.rd.kredi.ProManager.isProActive(this)) { showProRequiredDialog("L'envoi de code est une fonctionnalité Pro"); return }
        // The displayed text is grouped in fives for reading, so the spaces are removed to get the
        // plain digits back. For example, "12345 67890 12345" becomes "123456789012345".
        val code = txtResult.text.toString().replace(" ", "")
        if (code == "00000 00000 00000" || code.isEmpty()) { Toast.makeText(this, "Aucun code à envoyer", Toast.LENGTH_SHORT).show(); return }

        val v = LayoutInflater.from(this).inflate(R.layout.dialog_send_code, null)
        val dlg = MaterialAlertDialogBuilder(this).setTitle("Envoyer le code").setView(v).create()
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Kept so the contact-picker result in onActivityResult can reach this dialog's phone
        // field.
        currentSendDialog = dlg

        val et = v.findViewById<EditText>(R.id.editSendPhone)
        val btnPick = v.findViewById<ImageButton>(R.id.btnPickContact)
        val btnSMS = v.findViewById<Button>(R.id.btnSendSms)
        val btnShare = v.findViewById<Button>(R.id.btnShare)

        btnPick.setOnClickListener(MainClickDispatcher(this, 9))

        btnSMS.setOnClickListener {
            val num = et.text.toString().trim()
            // An empty number sets an error on the field and leaves the dialog open.
            if (num.isEmpty()) { et.error = "Entrez un numéro"; return@setOnClickListener }
            // ACTION_SENDTO with an smsto URI opens a messaging app with the number and body
            // filled in, so this class never sends the SMS itself.
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$num")).apply {
                val op = detectedOperator?.label ?: ""
                putExtra("sms_body", "Code de recharge $op: ${getRechargeUssd(code)}")
            }
            startActivity(smsIntent)
            currentSendDialog = null
            dlg.dismiss()
        }

        btnShare.setOnClickListener(ViewClickDispatcher(this, dlg, code, 0))

        // Any way of closing the dialog clears the reference, so a later contact result finds no
        // stale field.
        dlg.setOnDismissListener {
            currentSendDialog = null
        }

        dlg.show()
    }

    /**
     * With a known operator, %s in its pattern is replaced by the code: "*888*%s#" with "123"
     * gives "*888*123#". With no operator, the first digit of the code picks one of three fixed
     * patterns, and any other first digit, or an empty code, uses the last one.
     */
    private fun getRechargeUssd(code: String): String {
        return detectedOperator?.let { op ->
            op.defaultUssd.replace("%s", code)
        } ?: run {
            if (code.startsWith("5")) "#321*$code#"
            else if (code.startsWith("8")) "*888*$code#"
            else "202$code"
        }
    }

    @Deprecated("Deprecated in Android API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code used by onPickContactClick. A cancelled pick or a missing result
        // does nothing.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            try {
                val uri = data.data ?: return
                val cursor = contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        // getColumnIndex returns -1 when the column is absent, and that case is
                        // skipped. If the send dialog has closed meanwhile, currentSendDialog is
                        // null and the number is dropped.
                        val col = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        if (col >= 0) {
                            val num = it.getString(col)
                            currentSendDialog?.findViewById<EditText>(R.id.editSendPhone)?.setText(num)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("Kredi", "Error: ${e.message}")
            }
        }
    }

    private fun showSettingsDialog() {
        try {
            val v = LayoutInflater.from(this).inflate(R.layout.dialog_settings, null)
            val dlg = MaterialAlertDialogBuilder(this).setTitle("Paramètres USSD").setView(v).create()
            dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val etYas = v.findViewById<EditText>(R.id.editYasUssd)
            // Patterns are shown with %s written as CODE, so "#321*%s#" appears as "#321*CODE#"
            // for editing.
            etYas.setText(toDisplayUssd(Operator.YAS.defaultUssd))

            val etOrange = v.findViewById<EditText>(R.id.editOrangeUssd)
            etOrange.setText(toDisplayUssd(Operator.ORANGE.defaultUssd))

            val etAirtel = v.findViewById<EditText>(R.id.editAirtelUssd)
            etAirtel.setText(toDisplayUssd(Operator.AIRTEL.defaultUssd))

            val etYasPurchase = v.findViewById<EditText>(R.id.editYasPurchaseUssd)
            // Purchase codes contain no placeholder, so they are shown and saved exactly as typed.
            etYasPurchase.setText(Operator.YAS.purchaseUssd)

            val etOrangePurchase = v.findViewById<EditText>(R.id.editOrangePurchaseUssd)
            etOrangePurchase.setText(Operator.ORANGE.purchaseUssd)

            val etAirtelPurchase = v.findViewById<EditText>(R.id.editAirtelPurchaseUssd)
            etAirtelPurchase.setText(Operator.AIRTEL.purchaseUssd)

            v.findViewById<Button>(R.id.btnSaveSettings).setOnClickListener {
                prefs.edit()
                    .putString("ussd_yas", toStoredUssd(etYas.text.toString()))
                    .putString("ussd_orange", toStoredUssd(etOrange.text.toString()))
                    .putString("ussd_airtel", toStoredUssd(etAirtel.text.toString()))
                    .putString("purchase_ussd_yas", etYasPurchase.text.toString())
                    .putString("purchase_ussd_orange", etOrangePurchase.text.toString())
                    .putString("purchase_ussd_airtel", etAirtelPurchase.text.toString())
                    .apply()
                // Reloading after the save copies the new preference values into the Operator
                // entries.
                loadSettings()
                dlg.dismiss()
                Toast.makeText(this, "Configuration sauvegardée", Toast.LENGTH_SHORT).show()
            }
            dlg.show()
        } catch (_: Exception) {
            Toast.makeText(this, "Erreur", Toast.LENGTH_SHORT).show()
        }
    }

    private fun toDisplayUssd(stored: String): String {
        // ignoreCase also turns "%S" into CODE, so the round trip through toStoredUssd normalises
        // it to "%s".
        return stored.replace("%s", "CODE", ignoreCase = true)
    }

    private fun toStoredUssd(display: String): String {
        // Matches any case, so "code" or "Code" typed by the user is stored as the %s placeholder
        // as well.
        return display.replace("CODE", "%s", ignoreCase = true)
    }

    private fun showSimpleUssdDialog() {
        val ops = Operator.entries
        val opNames = ops.map { it.label }.toTypedArray()
        // A mutable holder, because the selection listener and the positive button both need the
        // same index. It starts at 0, matching the item preselected in the list.
        val selectedIndex = Ref.IntRef()
        MaterialAlertDialogBuilder(this).setTitle("Achat crédit USSD")
            .setSingleChoiceItems(opNames, 0, DialogClickDispatcher(0, selectedIndex))
            .setPositiveButton("Composer") { _, _ ->
                val op = ops[selectedIndex.element]
                val code = op.purchaseUssd
                // An empty purchase code shows a toast and dials nothing.
                if (code.isEmpty()) { Toast.makeText(this, "Code USSD non configuré pour ${op.label}", Toast.LENGTH_SHORT).show(); return@setPositiveButton }
                try {
                    // ACTION_CALL places the call directly and needs CALL_PHONE. The code is
                    // encoded the same way as in makeCall. Any failure is shown as a toast.
                    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${Uri.encode(code)}")))
                } catch (e: Exception) { Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show() }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showUssdPurchaseDialog() {
        if (!com.rd.kredi.ProManager.isProActive(this)) { showProRequiredDialog("L'achat crédit USSD est une fonctionnalité Pro"); return }
        showSimpleUssdDialog()
    }

    private fun setupDrawer() {
        // Réglages placés dans l'en-tête du drawer
        val headerView = navigationView.getHeaderView(0) ?: navigationView

        headerView.findViewById<SwitchCompat>(R.id.switchCamera)?.apply {
            // The checked state is set before the listener is attached, so restoring saved
            // settings does not fire the toggle handlers.
            isChecked = lensFacing == CameraSelector.LENS_FACING_FRONT
            setOnCheckedChangeListener(CheckedChangeDispatcher(this@MainActivity, 1))
        }
        headerView.findViewById<SwitchCompat>(R.id.switchVibrate)?.apply {
            isChecked = isVibrateEnabled
            setOnCheckedChangeListener(CheckedChangeDispatcher(this@MainActivity, 2))
        }
        headerView.findViewById<SwitchCompat>(R.id.switchSound)?.apply {
            isChecked = isSoundEnabled
            setOnCheckedChangeListener(CheckedChangeDispatcher(this@MainActivity, 3))
        }
        headerView.findViewById<Button>(R.id.btnChangeTheme)?.setOnClickListener(MainClickDispatcher(this, 10))
        headerView.findViewById<Button>(R.id.btnContactSupport)?.setOnClickListener(MainClickDispatcher(this, 11))
    }

    private fun toggleDayNightMode() {
        // Night is the default when nothing is stored. recreate() runs onCreate again, where
        // applyDayNightMode reads the flipped value.
        val isNight = prefs.getBoolean("night_mode", true)
        prefs.edit().putBoolean("night_mode", !isNight).apply()
        recreate()
    }

    private fun applyDayNightMode() {
        val isNight = prefs.getBoolean("night_mode", true)
        if (isNight) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun showAboutDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("KreDi")
            .setMessage("Version 1.0.0\n\nScanner intelligent de cartes de recharge.\n\nOpérateurs: YAS, Orange, Airtel\n\nFonctionnalités Pro: Scan continu, Historique des scan, Envoi SMS, Recharge direct via mobile money\n\nDéveloppé par Alex Dupont")
            .setPositiveButton("OK", null)
            .show()
    }

    private fun showThemePickerDialog() {
        val items = arrayOf("Thème Bleu", "Thème Sombre", "Thème Rose", "Thème Clair")
        MaterialAlertDialogBuilder(this)
            .setTitle("Choisir le thème")
            .setSingleChoiceItems(items, currentThemeIndex, MainDialogClickDispatcher(this, 2))
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun applyTheme() {
        mainBackground.setBackgroundResource(themeDrawables[currentThemeIndex])
    }

    private fun requestPermissions() {
        // CALL_PHONE is needed by the ACTION_CALL dials, and READ_PHONE_STATE by the subscription
        // lookup in isSimAvailable. onPermissionsResult only checks the camera permission.
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE))
    }

    private fun initSound() {
        try {
            // A single stream is enough for the one short scan sound. Any failure leaves soundPool
            // null, and every play call is skipped through the safe call.
            soundPool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build()
            soundId = soundPool!!.load(this, R.raw.camera, 1)
        } catch (_: Exception) { soundPool = null; soundId = 0 }
    }

    private fun startCamera() {
        // getInstance returns a future. The listener runs on the main executor, so bindCamera and
        // the view access it does happen on the UI thread.
        val fut = ProcessCameraProvider.getInstance(this)
        fut.addListener({
            cameraProvider = fut.get()
            bindCamera(cameraProvider!!)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(provider: ProcessCameraProvider) {
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(viewFinder.surfaceProvider) }
        val analyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            .also { it.setAnalyzer(analysisExecutor, CameraCallbackDispatcher(this, 0)) }
        try {
            // Unbinding first lets this method run again, for example after a lens switch or a
            // reset, without use cases from the old binding staying attached.
            provider.unbindAll()
            camera = provider.bindToLifecycle(this, CameraSelector.Builder().requireLensFacing(lensFacing).build(), preview, analyzer)
            scanAnimHandler.postDelayed(MainActivityTask(this, 5), 300)
        } catch (e: Exception) {
            // A bind failure is only logged. Preview and analysis then stay off until something
            // calls startCamera again.
            Log.e("Kredi", "Camera Error: ${e.message}")
        }
    }

    private fun processImageProxy(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // When scanning is off or the frame has no image, the proxy is closed at once so CameraX
        // can deliver the next frame. Otherwise closing is left to the ProcessImageProxyAction
        // given to recognizeText as its completion action.
        if (mediaImage != null && isScanning) {
            currentImageProxy = imageProxy // Keep reference for photo capture
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            recognizeText(inputImage, ProcessImageProxyAction(imageProxy))
        } else imageProxy.close()
    }

    private fun processImageFromGallery(uri: Uri) {
        // Scanning is stopped and the camera unbound first, so no live frame can replace the
        // result from the picked image.
        isScanning = false; cameraProvider?.unbindAll()
        try {
            val inputImage = InputImage.fromFilePath(this, uri)
            recognizeText(inputImage, ProcessImageFromGalleryAction)
        } catch (_: Exception) { resetScanner() }
    }

    private fun recognizeText(inputImage: InputImage, onComplete: () -> Unit) {
        recognizer.process(inputImage)
            .addOnSuccessListener(ResultCallbackDispatcher(0, fun(visionText: Text) {
                // Every run of whitespace, line breaks included, becomes one space, so multi-line
                // text can be searched as a single line.
                val allText = visionText.text.replace("\\s+".toRegex(), " ").trim()
                // Recognised text of 2 characters or less is treated as nothing found, and the
                // temporary "SCANNING..." message is shown.
                if (visionText.text.isNotEmpty() && visionText.text.length > 2) {
                    var foundCode: String? = null

                    // First pass: the whole normalised text is exactly 15 or 16 digits, such as
                    // "123456789012345".
                    val trimmed = allText.trim()
                    if (trimmed.matches(Regex("^\\d{15,16}$"))) {
                        foundCode = trimmed
                    }

                    if (foundCode == null) {
                        // Second pass: the first standalone run of 13 to 16 digits anywhere in the
                        // text, so "PIN 1234567890123 X" gives "1234567890123".
                        val numbers = Regex("\\b\\d{13,16}\\b").findAll(allText).map { it.value }.toList()
                        if (numbers.isNotEmpty()) {
                            foundCode = numbers[0]
                        }
                    }

                    if (foundCode == null) {
                        // Third pass: digit groups of 3 to 6 digits. At least three are needed,
                        // the first four are joined, and the result counts only at 15 or 16
                        // digits. For example, "12345 67890 12345" gives 15 digits, while four
                        // groups of 5 give 20 and fail.
                        val groups = Regex("\\b(\\d{3,6})\\b").findAll(allText).map { it.value }.toList()
                        if (groups.size >= 3) {
                            val combined = groups.take(4).joinToString("")
                            if (combined.length == 15 || combined.length == 16) {
                                foundCode = combined
                            }
                        }
                    }

                    if (foundCode == null) {
                        // Fourth pass: all spaces are removed, then a 13- to 16-digit run is
                        // searched again. "123 4567890 12345" has only two valid groups for the
                        // third pass, but condensed it becomes "123456789012345".
                        val condensed = allText.replace(" ", "")
                        val matchCondensed = Regex("\\b\\d{13,16}\\b").find(condensed)
                        if (matchCondensed != null) {
                            foundCode = matchCondensed.value
                        }
                    }

                    if (foundCode == null) {
                        Log.d("Kredi", "Tentative de réparation")
                        // Last pass: letters that recognition often confuses with digits are
                        // mapped to those digits. Only the O mapping ignores case. After the
                        // spaces are removed, the whole text must be 15 or 16 digits, so "12345
                        // 678O0 I2345" gives "123456780012345".
                        val repaired = allText
                            .replace("O", "0", ignoreCase = true)
                            .replace("I", "1")
                            .replace("S", "5")
                            .replace("B", "8")
                            .replace("Z", "2")

                        val repairedClean = repaired.trim().replace(" ", "")
                        if (repairedClean.matches(Regex("^\\d{15,16}$"))) {
                            foundCode = repairedClean
                            Log.d("Kredi", "Code réparé")
                        }
                    }

                    if (foundCode != null) {
                        applyResult(foundCode, allText)
                    } else {
                        showCardError("CARTE USAGE")
                    }
                } else { 
                    showCardError("SCANNING...") 
                }
            }))
            .addOnCompleteListener(SharedCallback(0, onComplete) as OnCompleteListener<Text>)
    }

    internal fun applyResult(code: String, rawText: String) {
        // Détection de l'opérateur depuis le texte OCR
        val lowerText = rawText.lowercase()
        detectedOperator = Operator.entries.firstOrNull { op ->
            lowerText.contains(op.label.lowercase()) || lowerText.contains(op.code)
        }
        // A 15-digit code always sets the operator on the next line, whatever the text detection
        // found.
        if (code.length == 15) {
            detectedOperator = Operator.AIRTEL
        }
        // Display and history are changed on the UI thread whichever thread delivered the result.
        runOnUiThread { validateAndDisplay(code) }
    }

    private fun validateAndDisplay(cleanCode: String) {
        val opName = detectedOperator?.label ?: "Inconnu"

        // A repeat of the code just handled returns before any sound, count or history change.
        if (cleanCode == lastScannedCode) return
        lastScannedCode = cleanCode

        if (com.rd.kredi.ProManager.isProActive(this)) {
            // Dédoublonnage : déplacer en tête si déjà présent
            val existingIdx = scanHistory.indexOfFirst { it.code == cleanCode }
            // A code already in history is moved to the front, with no new entry, no count
            // increase and no photo.
            if (existingIdx >= 0) {
                Log.d("Kredi", "Doublon détecté — déplacé en tête")
                val existing = scanHistory.removeAt(existingIdx)
                scanHistory.add(0, existing)
                saveScanHistory()
                Toast.makeText(this, "Code déjà scanné (${cleanCode.take(6)}...)", Toast.LENGTH_SHORT).show()
            } else {
                scanHistory.add(0, ScanResult(cleanCode, opName))
                scanCount++
                saveScanHistory()
                // Capture photo du scan
                captureScanPhoto(cleanCode)
                Log.d("Kredi", "Code sauvegardé | Opérateur: $opName | Total: $scanCount")
            }
        }
        txtScanCount.text = "Scans: $scanCount"

        // Grouped in fives for reading, so a 16-digit code becomes "12345 67890 12345 6".
        val formatted = cleanCode.chunked(5).joinToString(" ")

        txtResult.text = formatted
        txtResult.setTextColor(Color.parseColor("#FFC107"))
        txtOperator.text = opName
        // Colors are keyed by operator label. "Inconnu" and any other label get the same amber
        // used for the result text.
        txtOperator.setTextColor(getOperatorColor(opName))

        codeResultBar.animate().scaleX(1.02f).scaleY(1.02f).setDuration(150)
            .withEndAction(MainActivityTask(this, 1)).start()

        if (isSoundEnabled) soundPool?.play(soundId, 1f, 1f, 0, 0, 1f)
        if (isVibrateEnabled) {
            val vib = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // API 26 and later take a VibrationEffect. Older versions use the deprecated duration
            // overload. Both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            else @Suppress("DEPRECATION") vib.vibrate(100)
        }

        // Gérer le scan continu uniquement en Pro
        if (isContinuousMode && com.rd.kredi.ProManager.isProActive(this)) {
            // In continuous mode the camera stays bound and scanning goes on. Only a toast and a
            // task posted 2000 ms later follow.
            Toast.makeText(this, "Enregistré: ${cleanCode.take(8)}... ($scanCount)", Toast.LENGTH_SHORT).show()
            scanAnimHandler.postDelayed(MainActivityTask(this, 2), 2000)
        } else {
            // Otherwise the scan ends here. The buttons are enabled, frames are ignored and the
            // camera is unbound, until the reset button calls resetScanner.
            stopScanLineAnimation()
            updateActionButtonsState(true)
            isScanning = false
            cameraProvider?.unbindAll()
        }
    }

    /**
     * The previous text comes back after 1500 ms, unless something else, such as a found code, has
     * been shown meanwhile. The color always returns to amber, whatever it was before.
     */
    private fun showCardError(text: String) {
        // The old text is captured before it is replaced, so it can be put back if nothing else
        // has been shown meanwhile.
        val oldText = txtResult.text
        txtResult.text = text
        txtResult.setTextColor(Color.RED)
        txtResult.postDelayed({
            // Compared as text, so a newer result or a newer error shown within the 1500 ms is not
            // overwritten.
            if (txtResult.text.toString() == text) {
                txtResult.text = oldText
                txtResult.setTextColor(Color.parseColor("#FFC107"))
            }
        }, 1500)
    }

    private fun getOperatorColor(opName: String): Int {
        return Color.parseColor(when(opName) {
            Operator.YAS.label -> "#FF6F00"
            Operator.ORANGE.label -> "#FF6D00"
            Operator.AIRTEL.label -> "#E53935"
            else -> "#FFC107"
        })
    }

    private fun updateProUI() {
        if (com.rd.kredi.ProManager.isProActive(this)) {
            txtProBadge.text = "PRO"
            txtProBadge.setBackgroundResource(R.drawable.bg_badge_pro)
            txtProBadge.visibility = View.VISIBLE
            // The continuous switch and the send button are shown only for Pro.
            switchContinuous.visibility = View.VISIBLE
            btnSend.visibility = View.VISIBLE
        } else {
            txtProBadge.text = "FREE"
            txtProBadge.setBackgroundResource(R.drawable.bg_badge_free)
            txtProBadge.visibility = View.VISIBLE
            switchContinuous.visibility = View.GONE
            // Going back to free forces continuous mode off and unchecks the switch, so a lost
            // licence does not keep scanning continuously.
            isContinuousMode = false
            switchContinuous.isChecked = false
            btnSend.visibility = View.GONE
        }
    }

    private fun showProRequiredDialog(feature: String) {
        // The drawer is closed first, because this dialog is also opened from drawer items.
        drawerLayout.closeDrawers()
        MaterialAlertDialogBuilder(this)
            .setTitle("Fonction Pro")
            .setMessage("$feature\n\nActivez la version Pro .")
            .setPositiveButton("Activer Pro", MainDialogClickDispatcher(this, 4))
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun startScanLineAnimation() {
        stopScanLineAnimation()
        val frameH = scanFrame.height
        val lineH = scanLine.height
        // Before layout both heights are 0. The method retries after 400 ms instead of animating
        // over a zero-length path.
        if (frameH <= 0 || lineH <= 0) {
            scanAnimHandler.postDelayed(MainActivityTask(this, 0), 400)
            Log.w("Kredi", "ScanFrame non mesuré (h=$frameH), retry...")
            return
        }
        // The line moves from the top until its bottom edge meets the frame's bottom, in 45 steps.
        // For example, a 600 px frame and a 4 px line give a 596 px path and steps of about 13.2
        // px.
        val path = (frameH - lineH).toFloat()
        val stepPx = path / 45f
        // The direction flag and the position are Ref holders, so the posted task can keep and
        // change them between runs.
        val goingDown = Ref.BooleanRef()
        goingDown.element = true
        scanAnimRunnable = ScanLineAnimationTask(goingDown, Ref.FloatRef(), stepPx, path, this)
        Log.d("Kredi", "Animation balayage démarrée: maxY=$path, step=${stepPx}dp")
        scanAnimHandler.post(scanAnimRunnable!!)
    }

    private fun stopScanLineAnimation() {
        // Removing the runnable stops the loop, and resetting translationY puts the line back at
        // the top of the frame.
        scanAnimRunnable?.let { scanAnimHandler.removeCallbacks(it) }
        scanAnimRunnable = null
        scanLine.translationY = 0f
    }

    private fun resetScanner() {
        // Clearing the last code lets the same card be read again after a reset.
        isScanning = true; lastScannedCode = ""; detectedOperator = null
        imgGalleryPreview.visibility = View.GONE
        txtResult.text = "00000 00000 00000"
        txtResult.setTextColor(Color.parseColor("#80CBC4"))
        txtOperator.text = "En attente de scan..."
        txtOperator.setTextColor(Color.parseColor("#80FFFFFF"))
        updateActionButtonsState(false)
        // startCamera binds again through bindCamera, which unbinds whatever was bound before.
        startCamera()
    }

    private fun updateActionButtonsState(enabled: Boolean) {
        btnMainAction.isEnabled = enabled
        btnMainAction.alpha = if (enabled) 1.0f else 0.4f
        btnCopy.isEnabled = enabled
        btnCopy.alpha = if (enabled) 1.0f else 0.4f
        val isPro = com.rd.kredi.ProManager.isProActive(this)
        // Send stays disabled in the free version even when a code is present.
        btnSend.isEnabled = enabled && isPro
        btnSend.alpha = if (enabled && isPro) 1.0f else 0.4f
    }

    private fun toggleFlash() {
        camera?.let {
            // The torch state is read from LiveData and can still be null before the camera
            // reports it. The toggle then does nothing.
            val state = it.cameraInfo.torchState.value ?: return
            val on = state == TorchState.ON
            it.cameraControl.enableTorch(!on)
            if (!on) {
                // A yellow, slightly enlarged icon marks the torch as on. White at normal size
                // marks it as off.
                btnFlash.imageTintList = ColorStateList.valueOf(Color.YELLOW)
                btnFlash.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
            } else {
                btnFlash.imageTintList = ColorStateList.valueOf(Color.WHITE)
                btnFlash.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
            }
        }
    }

    private fun copyToClipboard() {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard gets the plain digits without the grouping spaces.
        cm.setPrimaryClip(ClipData.newPlainText("Kredi", txtResult.text.toString().replace(" ", "")))
        Snackbar.make(drawerLayout, "Code copié !", Snackbar.LENGTH_SHORT).show()
    }

    @Suppress("DEPRECATION")
    private fun makeCall() {
        // The code is read back from the display, so after a reset the placeholder digits are what
        // would be dialled.
        val code = txtResult.text.toString().replace(" ", "")
        val op = detectedOperator
        if (op == null) { showCardError("CARTE INVALIDE"); return }
        // Dialling is refused with "SIM ERROR" when isSimAvailable finds no SIM that fits the
        // operator.
        if (isSimAvailable(op)) {
            val ussdCode = op.defaultUssd.replace("%s", code)
            if (com.rd.kredi.ProManager.isProActive(this)) {
                // In the Pro version the code is remembered, so onRestart can ask about it when
                // the user comes back from the call.
                pendingDeleteCode = code
            }
            // Uri.encode percent-encodes '#' and '*'. Without it, a '#' in the USSD string would
            // be read as the start of a URI fragment. ACTION_CALL throws without CALL_PHONE.
            try {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${Uri.encode(ussdCode)}")))
            } catch (e: SecurityException) {
                Toast.makeText(this, "Permission d'appel refusée", Toast.LENGTH_SHORT).show()
                // A failed start clears the pending code, so no confirmation is asked for a call
                // that never happened.
                pendingDeleteCode = null
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Erreur d'appel: ${e.message}", Toast.LENGTH_SHORT).show()
                pendingDeleteCode = null
            }
        }
        else showCardError("SIM ERROR")
    }

    private fun isSimAvailable(op: Operator): Boolean {
        // Below API 22 there is no subscription API, so any SIM is accepted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return true
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                // On API 30 and later, a ready SIM is enough, whatever its operator.
                if (tm.simState == TelephonyManager.SIM_STATE_READY) return true
            } else {
                val sm = getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                val subs = sm.activeSubscriptionInfoList
                // Between API 22 and 29, any active subscription whose country code equals op.mcc
                // matches. On API 29 the code comes from mccString, where null or non-numeric text
                // counts as 0. An empty list gives false.
                if (!subs.isNullOrEmpty()) return subs.any { (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it.mccString?.toIntOrNull() ?: 0 else it.mcc) == op.mcc }
            }
        } catch (_: Exception) { return true }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the list and the count follow what is stored, including
        // changes made while another activity was in front.
        loadScanHistory()
        updateProUI()
        checkProExpiration()
        // The count is read again after the Pro check, so a free user always sees 0.
        scanCount = if (com.rd.kredi.ProManager.isProActive(this)) {
            prefs.getInt("scan_count", scanHistory.size)
        } else { 0 }
        txtScanCount.text = "Scans: $scanCount"
        if (isScanning) {
            // The animation is restarted only while scanning. A finished scan keeps its line
            // still.
            scanAnimHandler.postDelayed(MainActivityTask(this, 4), 300)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the loop keeps the main handler from animating a view that is no longer on
        // screen. The camera is bound to the lifecycle and stops by itself.
        stopScanLineAnimation()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the activity comes back from being stopped, for example after the
        // dialler. A pending code is confirmed only in the Pro version and discarded otherwise.
        if (com.rd.kredi.ProManager.isProActive(this)) {
            pendingDeleteCode?.let { code ->
                if (code.isNotEmpty()) {
                    showRechargeConfirmationDialog(code)
                }
            }
        } else {
            pendingDeleteCode = null
        }
    }

    private fun showRechargeConfirmationDialog(code: String) {
        // Not cancelable, so the dialog can only close through one of its two answers. "Oui"
        // passes the code on for deletion.
        MaterialAlertDialogBuilder(this)
            .setTitle("Confirmation")
            .setMessage("La dernière recharge a-t-elle réussi ?")
            .setPositiveButton("Oui", HostDialogClickDispatcher(this, code, 1))
            .setNegativeButton("Non, garder le code", MainDialogClickDispatcher(this, 0))
            .setCancelable(false)
            .show()
    }

    private fun deleteUsedCode(code: String) {
        // A code that is not in history changes nothing, and its photos are not searched for
        // either.
        val idx = scanHistory.indexOfFirst { it.code == code }
        if (idx >= 0) {
            try {
                val photoDir = java.io.File(filesDir, "scan_photos")
                if (photoDir.exists()) {
                    // Photos are named scan_<code>_<millis>, so every file whose name contains the
                    // code is deleted.
                    photoDir.listFiles()?.filter { it.name.contains(code) }?.forEach { it.delete() }
                }
            } catch (_: Exception) {}
            scanHistory.removeAt(idx)
            // The count is reset to the list size, not decremented, so it matches the remaining
            // entries.
            scanCount = scanHistory.size
            saveScanHistory()
            txtScanCount.text = "Scans: $scanCount"
            Toast.makeText(this, "Code supprimé", Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkProExpiration() {
        if (!com.rd.kredi.ProManager.isProActive(this)) return
        val daysRemaining = com.rd.kredi.ProManager.getDaysRemaining(this)
        // Shown only in the last 5 days, on every resume in that window. 1 day gives "jour" and 3
        // days gives "jours".
        if (daysRemaining <= 5 && daysRemaining > 0) {
            val expiryDate = com.rd.kredi.ProManager.getExpirationDate(this)
            MaterialAlertDialogBuilder(this)
                .setTitle("Expiration de la licence")
                .setMessage("Votre licence Pro expire dans $daysRemaining jour${if (daysRemaining > 1) "s" else ""}.\n\nDate d'expiration: $expiryDate\n\nRenouvelez votre code d'activation pour continuer à profiter des fonctionnalités Pro.")
                .setPositiveButton("Renouveler", MainDialogClickDispatcher(this, 3))
                .setNegativeButton("Plus tard", null)
                .setCancelable(false)
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScanLineAnimation()
        // All tasks still queued, including retries and delayed restarts, are dropped, so none
        // runs against a destroyed activity.
        scanAnimHandler.removeCallbacksAndMessages(null)
        soundPool?.release()
        soundPool = null
        recognizer.close()
        // shutdown() accepts no new tasks, and a frame already being analysed is allowed to
        // finish.
        analysisExecutor.shutdown()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The version and separator items return false, so they are not shown as selected and
            // the drawer stays open.
            R.id.nav_version -> { handleVersionTap(); return false }
            R.id.nav_separator -> return false
            R.id.nav_history -> {
                if (!com.rd.kredi.ProManager.isProActive(this)) showProRequiredDialog("L'historique des scans est une fonctionnalité Pro")
                else startActivity(Intent(this, ScanHistoryActivity::class.java))
            }
            R.id.nav_ussd -> showUssdPurchaseDialog()
            R.id.nav_activate_pro -> startActivity(Intent(this, PromoCodeActivity::class.java))
            R.id.nav_day_night -> toggleDayNightMode()
            R.id.nav_change_theme -> showThemePickerDialog()
            R.id.nav_contact -> showContactDialog()
            R.id.nav_about -> showAboutDialog()
        }
        // Every other item closes the drawer and is marked as selected.
        drawerLayout.closeDrawers()
        return true
    }

    private fun handleVersionTap() {
        val now = System.currentTimeMillis()
        // Taps less than 2000 ms apart add to the count, and a longer gap starts over at 1. Taps
        // at 0, 1.5 s and 3 s count 1, 2 and 3.
        if (now - lastVersionTapTime < 2000) {
            versionTapCount++
        } else {
            versionTapCount = 1
        }
        lastVersionTapTime = now

        // The seventh quick tap opens the settings and resets the counter, so further taps start
        // again from 0.
        if (versionTapCount >= 7) {
            versionTapCount = 0
            drawerLayout.closeDrawers()
            showSettingsDialog()
        }
    }

    private fun captureScanPhoto(code: String) {
        try {
            // The last frame sent to recognition is used, which in the live camera path is the
            // frame the code was read from.
            val imageProxy = currentImageProxy
            if (imageProxy == null) {
                Log.w("Kredi", "Pas d'ImageProxy disponible pour la capture")
                return
            }
            // A frame without an image is skipped with no log.
            imageProxy.image ?: return
            val bitmap = imageProxyToBitmap(imageProxy)

            val photoDir = java.io.File(filesDir, "scan_photos")
            if (!photoDir.exists()) photoDir.mkdirs()

            // WebP si Android 11+, sinon JPEG
            val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "webp" else "jpg"
            val fileName = "scan_${code}_${System.currentTimeMillis()}.$format"
            val photoFile = java.io.File(photoDir, fileName)

            photoFile.outputStream().use { out ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 75, out)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                }
            }
            Log.d("Kredi", "Photo sauvegardée: ${photoFile.absolutePath} (${photoFile.length() / 1024} KB)")
            // The bitmap is recycled only after a successful write. On an exception it is left to
            // the garbage collector.
            bitmap.recycle()
        } catch (e: Exception) {
            Log.e("Kredi", "Erreur capture photo: ${e.message}")
        }
    }

    private fun imageProxyToBitmap(image: ImageProxy): Bitmap {
        // The analysed frame is raw YUV, not a compressed image, so it is converted, not decoded.
        val bitmap = image.toBitmap()

        // Rotation
        val matrix = Matrix()
        // The frame is rotated by the angle CameraX reports, so the saved photo is upright. At 90
        // degrees a 640x480 frame becomes 480x640.
        matrix.postRotate(image.imageInfo.rotationDegrees.toFloat())
        // With filter set to true, the pixels are smoothed while the rotation matrix is applied.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    companion object {
        @JvmStatic
        fun onImagePicked(activity: MainActivity, uri: Uri?) = with(activity) {
            // A null Uri from a cancelled picker changes nothing. Otherwise the image is shown at
            // once and then recognised.
            uri?.let {
                imgGalleryPreview.visibility = View.VISIBLE
                imgGalleryPreview.scaleType = ImageView.ScaleType.FIT_CENTER
                imgGalleryPreview.setImageURI(it)
                processImageFromGallery(it)
            }
        }

        @JvmStatic
        fun onPermissionsResult(activity: MainActivity, perms: Map<String, Boolean>) = with(activity) {
            // Only the camera grant decides whether scanning can start. A refusal of the other
            // permissions is not reported here.
            if (perms[Manifest.permission.CAMERA] == true) startCamera()
            else Toast.makeText(this, "Permission caméra requise", Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun onImageProxyAnalyzed(activity: MainActivity, image: ImageProxy) = activity.processImageProxy(image)

        @JvmStatic
        fun onMenuButtonClick(activity: MainActivity, view: View) = with(activity) {
            drawerLayout.openDrawer(GravityCompat.START)
        }

        @JvmStatic
        fun onResetClick(activity: MainActivity, view: View) = activity.resetScanner()

        @JvmStatic
        fun onFlashClick(activity: MainActivity, view: View) = activity.toggleFlash()

        /**
         * The MIME filter limits the picker to images of any type.
         */
        @JvmStatic
        fun onGalleryClick(activity: MainActivity, view: View) = activity.pickImageLauncher.launch("image/*")

        @JvmStatic
        fun onCopyClick(activity: MainActivity, view: View) = activity.copyToClipboard()

        @JvmStatic
        fun onCallClick(activity: MainActivity, view: View) = activity.makeCall()

        @JvmStatic
        fun onSendClick(activity: MainActivity, view: View) = activity.showSendCodeDialog()

        @JvmStatic
        fun onPurchaseUssdClick(activity: MainActivity, view: View) = activity.showUssdPurchaseDialog()

        @JvmStatic
        fun onHistoryClick(activity: MainActivity, view: View) = with(activity) {
            if (!com.rd.kredi.ProManager.isProActive(this)) showProRequiredDialog("L'historique des scans est une fonctionnalité Pro")
            else startActivity(Intent(this, ScanHistoryActivity::class.java))
        }

        @JvmStatic
        fun onContinuousToggled(activity: MainActivity, button: CompoundButton, isChecked: Boolean) { with(activity) {
            // In the free version the switch is turned back off and the Pro dialog is shown.
            // Continuous mode stays off.
            if (!com.rd.kredi.ProManager.isProActive(this)) {
                switchContinuous.isChecked = false
                showProRequiredDialog("Le scan continu est une fonctionnalité Pro")
                return
            }
            isContinuousMode = isChecked
            // The last code is cleared, so the code already on screen can be recorded again in the
            // new mode.
            lastScannedCode = ""
            Toast.makeText(this,
                if (isChecked) "Scan continu activé" else "Scan continu désactivé",
                Toast.LENGTH_SHORT).show()
        } }

        @JvmStatic
        fun onButtonTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate().scaleX(0.85f).scaleY(0.85f).alpha(0.7f).setDuration(80).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(80).start()
                }
            }
            // Returns false so the click listener still runs after the press animation.
            return false
        }

        /**
         * Each support action starts an external app with a fixed target and then dismisses the
         * support dialog.
         */
        @JvmStatic
        fun onTelegramClick(activity: MainActivity, dlg: AlertDialog, view: View) = with(activity) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_support")))
            dlg.dismiss()
        }

        @JvmStatic
        fun onEmailClick(activity: MainActivity, dlg: AlertDialog, view: View) = with(activity) {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")))
            dlg.dismiss()
        }

        @JvmStatic
        fun onSupportCallClick(activity: MainActivity, dlg: AlertDialog, view: View) = with(activity) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15555550100")))
            dlg.dismiss()
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun onPickContactClick(activity: MainActivity, view: View) = with(activity) {
            // Filtering on the phone content type makes the picker return a phone row, so
            // onActivityResult can read its NUMBER column. 200 is the request code it checks.
            val contactPicker = Intent(Intent.ACTION_PICK).apply { type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE }
            startActivityForResult(contactPicker, 200)
        }

        @JvmStatic
        fun onShareClick(activity: MainActivity, dlg: AlertDialog, code: String, v: View) = with(activity) {
            // Shares the same text as the SMS body, through a chooser, and then closes the send
            // dialog.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                val op = detectedOperator?.label ?: ""
                putExtra(Intent.EXTRA_TEXT, "Code de recharge $op: ${getRechargeUssd(code)}")
            }
            startActivity(Intent.createChooser(shareIntent, "Partager le code"))
            currentSendDialog = null
            dlg.dismiss()
        }

        @JvmStatic
        fun onOperatorSelected(selectedIndex: Ref.IntRef, dialog: DialogInterface, i: Int) { selectedIndex.element = i }

        @JvmStatic
        fun onFrontCameraToggled(activity: MainActivity, button: CompoundButton, checked: Boolean) = with(activity) {
            // The choice is saved and the camera rebound at once, so the new lens is used without
            // a restart.
            lensFacing = if (checked) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            prefs.edit().putBoolean("front_cam", checked).apply()
            startCamera()
        }

        @JvmStatic
        fun onVibrateToggled(activity: MainActivity, button: CompoundButton, checked: Boolean) = with(activity) {
            isVibrateEnabled = checked
            prefs.edit().putBoolean("vib", checked).apply()
        }

        @JvmStatic
        fun onSoundToggled(activity: MainActivity, button: CompoundButton, checked: Boolean) = with(activity) {
            isSoundEnabled = checked
            prefs.edit().putBoolean("snd", checked).apply()
        }

        @JvmStatic
        fun onThemeClick(activity: MainActivity, view: View) = activity.showThemePickerDialog()

        @JvmStatic
        fun onContactMenuClick(activity: MainActivity, view: View) = with(activity) {
            drawerLayout.closeDrawers()
            showContactDialog()
        }

        @JvmStatic
        fun onThemeSelected(activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
            // Positions outside the drawable array are ignored, but the dialog is still dismissed.
            // A single-choice list does not close on its own.
            if (which < themeDrawables.size) {
                currentThemeIndex = which
                mainBackground.setBackgroundResource(themeDrawables[which])
                prefs.edit().putInt("theme_idx", currentThemeIndex).apply()
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun invokeResultCallback(callback: (Any?) -> Unit, result: Any?) = callback(result)

        /**
         * The task is ignored, so the action runs the same way on success and on failure.
         */
        @JvmStatic
        fun onRecognitionComplete(onComplete: () -> Unit, task: Task<*>) = onComplete()

        @JvmStatic
        fun onResultBarReset(activity: MainActivity) = with(activity) {
            // Returns the result bar from the 1.02 pulse set in validateAndDisplay to its normal
            // size.
            codeResultBar.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }

        @JvmStatic
        fun clearLastScannedCode(activity: MainActivity) { activity.lastScannedCode = "" }

        @JvmStatic
        fun restartScanLineAnimation(activity: MainActivity) = activity.startScanLineAnimation()

        @JvmStatic
        fun onCreateStartScan(activity: MainActivity) = activity.startScanLineAnimation()

        @JvmStatic
        fun onResumeScanAnimation(activity: MainActivity) = activity.startScanLineAnimation()

        @JvmStatic
        fun onCameraStarted(activity: MainActivity) = activity.startScanLineAnimation()

        @JvmStatic
        fun onProRequiredActivateClick(activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
            startActivity(Intent(this, PromoCodeActivity::class.java))
        }

        @JvmStatic
        fun onHistoryCodeDialogClick(activity: MainActivity, code: String, dialog: DialogInterface, which: Int) = with(activity) {
            MaterialAlertDialogBuilder(this)
                .setTitle("Attention")
                .setMessage("Supprimer définitivement le code ?\n\n" + code.chunked(5).joinToString(" "))
                .setPositiveButton("Oui, supprimer", HostDialogClickDispatcher(this, code, 0))
                .setNegativeButton("Annuler", MainDialogClickDispatcher(this, 1))
                .setCancelable(false)
                .show()
        }

        @JvmStatic
        fun onDeleteCodeConfirmClick(activity: MainActivity, code: String, dialog: DialogInterface, which: Int) = with(activity) {
            // After the deletion the pending code is cleared, so onRestart does not ask about it
            // again.
            deleteUsedCode(code)
            pendingDeleteCode = null
        }

        @JvmStatic
        fun onDeleteCodeCancelClick(activity: MainActivity, dialog: DialogInterface, which: Int) { activity.pendingDeleteCode = null }

        @JvmStatic
        fun onRechargeDismissed(activity: MainActivity, dialog: DialogInterface, which: Int) { activity.pendingDeleteCode = null }

        @JvmStatic
        fun onProExpiryRenewClick(activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
            startActivity(Intent(this, PromoCodeActivity::class.java))
        }
    }
}
