/*
 * Builds a USSD code for a mobile-money service and shows it as a live preview, then either opens
 * the dialer with it or places the call directly. The code comes either from an operator and
 * service picked in two linked spinners, plus optional amount and number fields, or from a custom
 * code typed by hand. onCreate must bind the views in initViews before setupSpinners and
 * setupListeners run, because every listener calls updateUssdPreview, which reads the lateinit
 * fields. buildUssdCode is the single source of the code for the preview, the dial path and the
 * direct-call path. The direct-call path passes the Pro check and a confirmation dialog first,
 * then reaches performUssdCall through UssdDialogClickDispatcher and confirmUssdCall.
 */
package com.rd.kredi

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

/**
 * Carries the already-built code into the confirmation dialog's positive button; kind 2 routes to
 * confirmUssdCall, and any other kind does nothing.
 */
private class UssdDialogClickDispatcher(private val context: Any?, private val ussd: String, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {

            2 -> USSDPurchaseActivity.confirmUssdCall(context as USSDPurchaseActivity, ussd, dialog, which)
        }
    }
}

/**
 * Activité pour l'achat de crédit via USSD
 * Supporte Orange Money, MVola et Airtel Money
 */
class USSDPurchaseActivity : AppCompatActivity() {

    private lateinit var spinnerOperator: Spinner
    private lateinit var spinnerService: Spinner
    private lateinit var editAmount: TextInputEditText
    private lateinit var editNumber: TextInputEditText
    private lateinit var editCustomUssd: TextInputEditText
    private lateinit var txtUssdPreview: TextView
    private lateinit var btnExecuteUssd: Button
    private lateinit var btnCallUssd: Button
    private lateinit var layoutCustom: MaterialCardView
    private lateinit var layoutPreset: MaterialCardView

    /**
     * operator is the key the spinner filters match against, and ussdCode is a base code ending in
     * '#' that buildUssdCode extends.
     */
    data class MobileMoneyService(
        val name: String,
        val operator: String,
        val ussdCode: String,
        val description: String
    )

    /**
     * Operator values must stay "Orange", "Yas" and "Airtel" for the filters in onItemSelected and
     * buildUssdCode to find them; list order sets the order of the service spinner.
     */
    private val mobileMoneyServices = listOf(
        MobileMoneyService("Orange Money", "Orange", "#144#", "Menu principal Orange Money"),
        MobileMoneyService("Orange Money - Achat crédit", "Orange", "#144*1#", "Achat de crédit via Orange Money"),
        MobileMoneyService("Orange Money - Transfert", "Orange", "#144*2#", "Transfert d'argent Orange Money"),
        MobileMoneyService("Orange Money - Retrait", "Orange", "#144*3#", "Retrait d'argent Orange Money"),
        MobileMoneyService("MVola", "Yas", "#111#", "Menu principal MVola (Yas)"),
        MobileMoneyService("MVola - Achat crédit", "Yas", "#111*1#", "Achat de crédit via MVola"),
        MobileMoneyService("MVola - Transfert", "Yas", "#111*2#", "Transfert d'argent MVola"),
        MobileMoneyService("Airtel Money", "Airtel", "*500#", "Menu principal Airtel Money"),
        MobileMoneyService("Airtel Money - Achat crédit", "Airtel", "*500*1#", "Achat de crédit via Airtel Money"),
        MobileMoneyService("Airtel Money - Transfert", "Airtel", "*500*2#", "Transfert d'argent Airtel Money")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ussd_purchase)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarUssd)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Achat Crédit (USSD)"
        }
        toolbar.setNavigationOnClickListener(UssdClickListener(this, 0))

        /**
         * Order matters: views first, then adapters and listeners, then one explicit refresh so
         * the preview text is set before any user input.
         */
        initViews()
        setupSpinners()
        setupListeners()
        updateUssdPreview()
    }

    private fun initViews() {
        spinnerOperator = findViewById(R.id.spinnerOperator)
        spinnerService = findViewById(R.id.spinnerService)
        editAmount = findViewById(R.id.editUssdAmount)
        editNumber = findViewById(R.id.editUssdNumber)
        editCustomUssd = findViewById(R.id.editCustomUssd)
        txtUssdPreview = findViewById(R.id.txtUssdPreview)
        btnExecuteUssd = findViewById(R.id.btnExecuteUssd)
        btnCallUssd = findViewById(R.id.btnCallUssd)
        layoutCustom = findViewById(R.id.layoutCustomUssd)
        layoutPreset = findViewById(R.id.layoutPresetUssd)
    }

    private fun setupSpinners() {
        // Index 0 is a placeholder; the filter maps labels to operators, e.g. "Orange Money"
        // startsWith "Orange", "MVola (Yas)" contains "Yas", and "Airtel Money" startsWith
        // "Airtel".
        val operators = listOf("Sélectionner", "Orange Money", "MVola (Yas)", "Airtel Money")
        spinnerOperator.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, operators).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        spinnerOperator.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    val selectedOperator = operators[position]
                    // This filter must match the one in buildUssdCode exactly, because that method
                    // maps the service spinner's position back into this same filtered list.
                    val services = mobileMoneyServices.filter {
                        it.operator == selectedOperator || (selectedOperator.contains("Yas") && it.operator == "Yas") ||
                            selectedOperator.startsWith(it.operator)
                    }
                    spinnerService.adapter = ArrayAdapter(
                        this@USSDPurchaseActivity,
                        android.R.layout.simple_spinner_item,
                        services.map { it.name }
                    ).apply {
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }
                } else {
                    // With no operator chosen, the service spinner shows a single placeholder, and
                    // buildUssdCode returns "" before reading it.
                    spinnerService.adapter = ArrayAdapter(this@USSDPurchaseActivity, android.R.layout.simple_spinner_item, listOf("Sélectionner un service"))
                }
                // Refreshes after the service adapter is swapped so the preview follows the new
                // operator.
                updateUssdPreview()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinnerService.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateUssdPreview()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupListeners() {
        editAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateUssdPreview() }
        })

        editNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateUssdPreview() }
        })

        editCustomUssd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateUssdPreview() }
        })

        findViewById<View>(R.id.btnToggleCustom).setOnClickListener(UssdClickListener(this, 1))

        btnExecuteUssd.setOnClickListener(UssdClickListener(this, 2))
        btnCallUssd.setOnClickListener(UssdClickListener(this, 3))
    }

    private fun buildUssdCode(): String {
        // Custom mode returns the typed text trimmed and as is, with no '#' appended; an empty
        // field yields "", which the callers treat as "nothing selected".
        if (layoutCustom.visibility == View.VISIBLE) {
            return editCustomUssd.text.toString().trim()
        }

        val selectedOperatorPos = spinnerOperator.selectedItemPosition
        // Covers the placeholder (0) and no selection (-1).
        if (selectedOperatorPos <= 0) return ""

        val selectedOperatorName = spinnerOperator.selectedItem?.toString() ?: return ""
        val services = mobileMoneyServices.filter {
            it.operator == selectedOperatorName || (selectedOperatorName.contains("Yas") && it.operator == "Yas") ||
                selectedOperatorName.startsWith(it.operator)
        }

        val selectedServicePos = spinnerService.selectedItemPosition
        // Guards against a service position that does not index the recomputed list.
        if (selectedServicePos < 0 || selectedServicePos >= services.size) return ""

        val service = services[selectedServicePos]
        
        // Retirer les '#' finaux du code de base
        val ussdBase = service.ussdCode.trimEnd('#')

        val amount = editAmount.text.toString().trim()
        val number = editNumber.text.toString().trim()

        // Construire le code USSD dynamiquement
        var fullUssd = ussdBase
        // Amount, then number, each prefixed with '*'. Example: base "#144*1", amount "5000",
        // number "12345" gives "#144*1*5000*12345#"; with both empty the result is the original
        // "#144*1#".
        if (amount.isNotEmpty()) {
            fullUssd += "*$amount"
        }
        if (number.isNotEmpty()) {
            // Le numéro peut suivre après le montant
            fullUssd += "*$number"
        }

        // Toujours terminer par #
        return "$fullUssd#"
    }

    private fun updateUssdPreview() {
        val ussdCode = buildUssdCode()
        // An empty code shows the prompt text instead of a preview.
        txtUssdPreview.text = if (ussdCode.isEmpty()) "Sélectionnez un service" else "USSD: $ussdCode"
    }

    /**
     * ACTION_DIAL only opens the dialer prefilled, so no CALL_PHONE permission is needed here.
     */
    private fun callUssd() {
        val ussdCode = buildUssdCode()
        if (ussdCode.isEmpty()) {
            Toast.makeText(this, "Sélectionnez un service ou entrez un code USSD", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // Ouvrir le composeur/numéro sans lancer l'appel automatiquement
            val intent = Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + android.net.Uri.encode(ussdCode)))
            startActivity(intent)
        } catch (e: Exception) {
            // Catches failures from startActivity, e.g. when no app handles the intent, and shows
            // them as a toast.
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun executeUssd() {
        // When ProManager.isProActive reports false, the user gets an upsell dialog; its positive
        // button uses DialogClickDispatcher kind 1, which opens PromoCodeActivity. Cancel (a null
        // listener) only dismisses it.
        if (!ProManager.isProActive(this)) {
            MaterialAlertDialogBuilder(this)
                .setTitle("🔒 Version Pro requise")
                .setMessage("L'exécution directe USSD est une fonctionnalité Pro.\n\nActivez la version Pro pour utiliser cette fonctionnalité.")
                .setPositiveButton("Activer Pro", DialogClickDispatcher(1, this))
                .setNegativeButton("Annuler", null)
                .show()
            // Stops before building the code, so no confirmation dialog appears without Pro.
            return
        }

        // Checks for a usable code before asking for confirmation, so the dialog never shows an
        // empty code.
        val ussdCode = buildUssdCode()
        if (ussdCode.isEmpty()) {
            Toast.makeText(this, "Sélectionnez un service ou entrez un code USSD", Toast.LENGTH_SHORT).show()
            return
        }

        // Dialogue de confirmation
        MaterialAlertDialogBuilder(this)
            .setTitle("Confirmer l'exécution USSD")
            .setMessage("Voulez-vous exécuter ce code ?\n\n$ussdCode\n\nAttention: Cette action peut engendrer des coûts.")
            .setPositiveButton("Exécuter", UssdDialogClickDispatcher(this, ussdCode, 2))
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Places the call directly with ACTION_CALL, which needs CALL_PHONE to be granted at runtime.
     */
    private fun performUssdCall(ussdCode: String) {
        // Vérifier la permission CALL_PHONE
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // Request code 100. This call returns without dialing after asking, so the user has to
            // confirm again once the permission is granted.
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CALL_PHONE), 100)
            return
        }

        try {
            // Exécuter l'appel USSD (format tel:code_ussd#) - ACTION_CALL pour auto-dial
            val intent = Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:" + android.net.Uri.encode(ussdCode)))
            startActivity(intent)
        } catch (e: Exception) {
            // Covers a failed startActivity, including a SecurityException when the permission is
            // missing at launch.
            Toast.makeText(this, "Erreur d'appel: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ===== Gestionnaires de clics =====
    companion object {
        /**
         * The handlers take the activity explicitly so the listener classes can call them without
         * a reference to the activity's private members; their view, dialog and which arguments go
         * unused.
         */
        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmStatic
        fun handleBackClick(activity: USSDPurchaseActivity, view: View) {
            activity.finish()
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmStatic
        fun onToggleCustomClick(activity: USSDPurchaseActivity, view: View) {
            // Flips the two cards so exactly one is visible; buildUssdCode reads layoutCustom's
            // visibility to choose custom or preset mode.
            val isCustom = activity.layoutCustom.visibility == View.VISIBLE
            activity.layoutCustom.visibility = if (isCustom) View.GONE else View.VISIBLE
            activity.layoutPreset.visibility = if (isCustom) View.VISIBLE else View.GONE
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmStatic
        fun onExecuteUssdClick(activity: USSDPurchaseActivity, view: View) {
            activity.executeUssd()
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmStatic
        fun onCallUssdClick(activity: USSDPurchaseActivity, view: View) {
            activity.callUssd()
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmStatic
        fun confirmUssdCall(activity: USSDPurchaseActivity, ussdCode: String, dialog: DialogInterface, which: Int) {
            // Reached from the confirmation dialog's "Exécuter" button; the code is the one built
            // when the dialog was shown, not rebuilt now.
            activity.performUssdCall(ussdCode)
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmStatic
        fun openPromoActivity(activity: USSDPurchaseActivity, dialog: DialogInterface, which: Int) {
            // Reached from the Pro upsell dialog's "Activer Pro" button through
            // DialogClickDispatcher.
            activity.startActivity(Intent(activity, PromoCodeActivity::class.java))
        }

        /** HostDialogClickDispatcher's kinds other than 0 and 1: a dialog holding a code to run. */
        @JvmStatic
        fun onUssdCodeDialogClick(activity: USSDPurchaseActivity, code: String, dialog: DialogInterface, which: Int) =
            confirmUssdCall(activity, code, dialog, which)
    }
}
