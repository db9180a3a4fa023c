/*
 * Runs the Pro activation screen: the user enters a phone number, confirms a payment notice, and a
 * pending request keyed by the device id is written to the Firestore "activations" collection. A
 * snapshot listener on that same document then waits for an outside status change: "confirmed"
 * activates Pro locally, "rejected" shows the reason and re-enables sending, and a deleted
 * document resets the form. The phone and device id saved after a successful send let onResume
 * restore the waiting state and reattach the listener. Click, dialog and Firestore callbacks reach
 * the private steps through the companion's static entry points.
 */
package com.rd.kredi

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore

class PromoCodeActivity : AppCompatActivity() {
    
    private lateinit var etPhoneNumber: EditText
    private lateinit var btnSendRequest: Button
    private lateinit var btnCancelRequest: Button
    private lateinit var layoutWaiting: LinearLayout
    private lateinit var cardProActive: CardView
    private lateinit var cardActivation: CardView
    private lateinit var cardMobileMoney: CardView
    private lateinit var tvDaysRemaining: TextView
    private lateinit var tvProPhone: TextView
    
    /**
     * One Firestore handle shared by sending, listening and cancelling, which all address the same
     * "activations" document.
     */
    private val db = FirebaseFirestore.getInstance()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_code)
        
        supportActionBar?.setTitle("Activation Pro")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        btnSendRequest = findViewById(R.id.btnSendRequest)
        btnCancelRequest = findViewById(R.id.btnCancelRequest)
        layoutWaiting = findViewById(R.id.layoutWaiting)
        cardProActive = findViewById(R.id.cardProActive)
        cardActivation = findViewById(R.id.cardActivation)
        cardMobileMoney = findViewById(R.id.cardMobileMoney)
        tvDaysRemaining = findViewById(R.id.tvDaysRemaining)
        tvProPhone = findViewById(R.id.tvProPhone)
        
        // Each listener gets this activity plus an index; the companion functions below take the
        // same activity as their first argument.
        btnSendRequest.setOnClickListener(PromoClickDispatcher(this, 0))
        
        btnCancelRequest.setOnClickListener(PromoClickDispatcher(this, 1))
        
        // Chooses the initial cards before onResume checks for a pending request.
        updateUI()
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a request saved in an earlier session shows as waiting again.
        checkPendingActivation()
    }
    
    /**
     * Switches between two states, using ProManager's Pro flag: the active card with days
     * remaining and phone, or the activation and mobile money cards.
     */
    private fun updateUI() {
        if (ProManager.isProActive(this)) {
            cardProActive.visibility = View.VISIBLE
            cardActivation.visibility = View.GONE
            cardMobileMoney.visibility = View.GONE
            tvDaysRemaining.text = "Jours restants: ${ProManager.getDaysRemaining(this)}"
            tvProPhone.text = "Numéro: ${ProManager.getUserPhone(this)}"
        } else {
            cardProActive.visibility = View.GONE
            cardActivation.visibility = View.VISIBLE
            cardMobileMoney.visibility = View.VISIBLE
        }
    }
    
    /**
     * Checks the phone before the dialog, so an empty field never reaches the payment notice.
     */
    private fun showActivationConfirmation() {
        val phoneNumber = etPhoneNumber.text.toString().trim()
        if (phoneNumber.isEmpty()) {
            Toast.makeText(this, "Entrez votre numéro", Toast.LENGTH_SHORT).show()
            return
        }
        
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation d'activation")
        builder.setMessage(
            "Pour confirmer l'activation, veuillez envoyer le montant exact de 2 000 Ar vers l'un des numéros indiqués dans le menu d'activation.\n\n" +
            "Vérification obligatoire :\n" +
            "En validant cette opération, vous reconnaissez avoir vérifié l'exactitude du numéro et du montant.\n\n" +
            "Toute erreur de saisie relève exclusivement de votre responsabilité.\n\n" +
            "Le destinataire n'a aucun accès à votre compte et ne peut être tenu responsable d'une transaction effectuée vers un numéro incorrect."
        )
        builder.setPositiveButton("D'accord", PromoDialogClickDispatcher(this, 1))
        builder.setNegativeButton("Annuler", null)
        // Not cancelable, so the user has to pick one of the two buttons; "Annuler" has no
        // listener and only closes the dialog.
        builder.setCancelable(false)
        builder.show()
    }
    
    private fun sendActivationRequest() {
        // Checked again because this also runs from the dialog callback.
        val phoneNumber = etPhoneNumber.text.toString().trim()
        if (phoneNumber.isEmpty()) {
            Toast.makeText(this, "Entrez votre numéro", Toast.LENGTH_SHORT).show()
            return
        }
        val deviceId = ProManager.getDeviceId(this)
        
        // Disabled before the write so repeated taps cannot start a second request while the first
        // is in flight.
        btnSendRequest.isEnabled = false
        btnSendRequest.text = "Envoi en cours..."
        
        // Generate activation code
        val activationCode = ProManager.generateActivationCode(phoneNumber, deviceId)
        
        // "confirmDate" starts as null and status as "pending"; neither branch of the listener
        // reacts to "pending", so the form stays in its waiting state.
        val activationData = hashMapOf(
            "phoneNumber" to phoneNumber,
            "deviceId" to deviceId,
            "activationCode" to activationCode,
            "status" to "pending",
            "requestDate" to System.currentTimeMillis(),
            "confirmDate" to null
        )
        
        // The document id is the device id, so a new request from the same device overwrites the
        // previous one rather than adding another.
        db.collection("activations")
            .document(deviceId)
            .set(activationData)
            .addOnSuccessListener(ResultCallbackDispatcher(3, { _: Any? ->
                // Save locally
                ProManager.saveRegistration(this, phoneNumber, deviceId)
                
                Toast.makeText(
                    this, 
                    "Demande envoyée !", 
                    Toast.LENGTH_SHORT
                ).show()
                
                btnSendRequest.isEnabled = false
                btnSendRequest.text = "Demande envoyée ✓"
                layoutWaiting.visibility = View.VISIBLE
                
                // Wait for the request to be confirmed or rejected
                startListeningForConfirmation(deviceId)
            }))
            .addOnFailureListener(PromoFailureDispatcher(this, 0))
    }
    
    /**
     * Firestore calls this once with the current document and again on every change, so a request
     * confirmed while the app was closed is picked up on the first callback. Errors and a missing
     * status are ignored and leave the UI unchanged.
     */
    private fun startListeningForConfirmation(deviceId: String) {
        db.collection("activations")
            .document(deviceId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) return@addSnapshotListener
                
                if (snapshot != null && snapshot.exists()) {
                    val status = snapshot.getString("status") ?: return@addSnapshotListener
                    
                    if (status == "confirmed") {
                        val confirmedDeviceId = snapshot.getString("deviceId") ?: ""
                        val confirmedPhone = snapshot.getString("phoneNumber") ?: ""
                        
                        // The confirmation only counts if the stored device id matches this
                        // device's current id; otherwise only a toast is shown and nothing is
                        // activated.
                        if (confirmedDeviceId == ProManager.getDeviceId(this)) {
                            ProManager.activatePro(this)
                            Toast.makeText(this, "🎉 Félicitations ! Version Pro activée !", Toast.LENGTH_LONG).show()
                            updateUI()
                        } else {
                            Toast.makeText(this, "Code non valide pour cet appareil", Toast.LENGTH_LONG).show()
                        }
                    } else if (status == "rejected") {
                        // Falls back to a generic message when no "rejectReason" field exists.
                        val reason = snapshot.getString("rejectReason") ?: "Demande refusée"
                        Toast.makeText(this, reason, Toast.LENGTH_LONG).show()
                        btnSendRequest.isEnabled = true
                        btnSendRequest.text = "Renvoyer la demande"
                        layoutWaiting.visibility = View.GONE
                    }
                } else {
                    // A missing document, for example after cancelRequest deletes it, returns the
                    // form to its initial state.
                    runOnUiThread {
                        resetRequestState()
                    }
                }
            }
    }
    
    private fun showCancelConfirmation() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Annuler la demande")
            .setMessage("Êtes-vous sûr de vouloir annuler votre demande d'activation ?\n\nSi vous annulez, vous devrez renvoyer une nouvelle demande.")
            .setPositiveButton("Oui, annuler", PromoDialogClickDispatcher(this, 0))
            .setNegativeButton("Non, garder", null)
            .show()
    }
    
    private fun cancelRequest() {
        // Uses the saved id from the last successful send, not a freshly computed one; an empty
        // value means no request was saved, so there is nothing to delete.
        val deviceId = ProManager.getSavedDeviceId(this)
        
        if (deviceId.isEmpty()) return
        
        db.collection("activations")
            .document(deviceId)
            .delete()
            .addOnSuccessListener(ResultCallbackDispatcher(2, { _: Any? ->
                // Clear local data
                val prefs = getSharedPreferences("kredi_pro", MODE_PRIVATE)
                // Removing both keys makes checkPendingActivation find nothing on the next resume.
                prefs.edit().remove("user_phone").remove("device_id").apply()
                
                Toast.makeText(this, "Demande annulée", Toast.LENGTH_SHORT).show()
                // A listener still attached may also see the deletion and reset the form; running
                // the reset twice has the same result.
                resetRequestState()
            }))
            .addOnFailureListener(PromoFailureDispatcher(this, 1))
    }
    
    /**
     * Restores the button label and waiting panel to their state before any request.
     */
    private fun resetRequestState() {
        btnSendRequest.isEnabled = true
        btnSendRequest.text = "Envoyer la demande"
        layoutWaiting.visibility = View.GONE
    }
    
    private fun checkPendingActivation() {
        if (ProManager.isProActive(this)) return
        
        val savedPhone = ProManager.getUserPhone(this)
        val deviceId = ProManager.getSavedDeviceId(this)
        
        // Both values are written together after a successful send, so needing both avoids a
        // half-restored state.
        if (savedPhone.isNotEmpty() && deviceId.isNotEmpty()) {
            etPhoneNumber.setText(savedPhone)
            btnSendRequest.isEnabled = false
            btnSendRequest.text = "Demande envoyée ✓"
            layoutWaiting.visibility = View.VISIBLE
            startListeningForConfirmation(deviceId)
        }
    }
    
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Static entry points that take the activity explicitly so outside dispatchers can reach its
     * private methods.
     */
    companion object {
        @JvmStatic
        fun onActivateClick(activity: PromoCodeActivity, view: View) = activity.showActivationConfirmation()

        @JvmStatic
        fun onCancelClick(activity: PromoCodeActivity, view: View) = activity.showCancelConfirmation()

        @JvmStatic
        fun onActivationConfirmed(activity: PromoCodeActivity, dialog: DialogInterface, which: Int) = with(activity) {
            // Closes the confirmation before the Firestore write starts.
            dialog.dismiss()
            sendActivationRequest()
        }

        @JvmStatic
        fun onCancelConfirmed(activity: PromoCodeActivity, dialog: DialogInterface, which: Int) = activity.cancelRequest()

        /**
         * Passes the Firestore result straight to the success lambda built in
         * sendActivationRequest or cancelRequest.
         */
        @JvmStatic
        fun dispatchActivationResult(onSuccess: (Any?) -> Unit, result: Any?) = onSuccess(result)

        @JvmStatic
        fun dispatchCancelResult(onSuccess: (Any?) -> Unit, result: Any?) = onSuccess(result)

        @JvmStatic
        fun onActivationFailure(activity: PromoCodeActivity, e: Exception) = with(activity) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            // Undoes the disabling from sendActivationRequest so the user can retry.
            btnSendRequest.isEnabled = true
            btnSendRequest.text = "Envoyer la demande"
        }

        @JvmStatic
        fun onCancelFailure(activity: PromoCodeActivity, e: Exception) = with(activity) {
            // The saved data and the waiting panel are kept, so the request still counts as
            // pending.
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
