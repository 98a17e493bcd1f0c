/*
 * Drives the VPN main screen: it builds the view binding by hand, shows connection state and
 * traffic stats, and starts or stops the tunnel. Connection state arrives as "connectionState"
 * local broadcasts into stateReceiver, which feeds mainModel.statusText and the stats labels while
 * the fragment is resumed. Connecting downloads the selected server's config through
 * DownloadManager and hands the file to ConfigConnectAction, either directly or after the rewarded
 * ad flow. The selected server lives on MainActivity and is saved to preferences in onPause.
 * onCreateView must run before anything that touches binding, mainModel or requestQueue.
 */
package com.rallaria.vpn.ui.main

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.card.MaterialCardView
import com.rallaria.vpn.MainActivity
import com.rallaria.vpn.R
import com.rallaria.vpn.ui.mylocation.MyLocationFragment

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

import app.rating.ActionRunnable
import app.rating.AppPreferences
import app.rating.CancelListenerHandler
import app.rating.DismissListenerHandler
import app.rating.ProgressDialogDismissCallback
import app.rating.RatingActionHandler
import app.rating.RewardedAdShownCallback
import app.rating.ServerList
import app.rating.SessionStore

import databinding.FragmentMainBinding
import layermenu.LayerMenuBinding

import app.download.CompletionAction
import app.download.DownloadItem
import app.download.DownloadManager
import app.download.DownloadRequest
import app.download.DownloadResult
import app.download.ForwardingDownloadItem

import engine.VpnEngine
import app.util.FlagProvider
import app.util.AdUtil
import app.config.ServerConfig
import app.ads.control.DismissRunnable

import app.main.observers.ErrorHandlerListener
import app.main.observers.FragmentRotationListener
import mainscreen.MainFragmentClickListener
import app.main.observers.MainFragmentErrorListener
import app.main.observers.MainFragmentObserver
import app.main.observers.MainFragmentRunnable
import app.main.observers.MainViewModel
import app.main.observers.NoOpCallback

@SuppressLint("SetTextI18n")
class MainFragment : Fragment() {

    /**
     * Created in onCreateView; until then every add through ?. is dropped without error.
     */
    var requestQueue: RequestQueue? = null

    // View Binding
    @JvmField
    var binding: FragmentMainBinding? = null

    @JvmField
    var pendingFlag: Boolean = false

    /**
     * Last state string passed to updateStatus, set even when the string matches no branch.
     */
    @JvmField
    var currentState: String? = null
    var sessionStore: SessionStore? = null
    /**
     * Created in onCreateView; onPause skips saving the server while this is null.
     */
    var preferences: AppPreferences? = null
    /**
     * One animator for the whole fragment: startSpinner reconfigures and restarts it, and the
     * reset branch of setVpnIndicator cancels it. It runs from 0 to 1, and
     * FragmentRotationListener handles each frame.
     */
    val spinnerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Set by setArguments once an activity is attached; onViewCreated replays saved state as
     * arguments only while this is still false.
     */
    var argsRestored: Boolean = false
    /**
     * Counts submitIpInfo calls; it is incremented before each request is queued.
     */
    @JvmField
    var ipSubmitCount = 0
    /**
     * Assigned first in onCreateView. stateReceiver, setArguments and the state methods read it,
     * so they must not run before that.
     */
    lateinit var mainModel: MainViewModel

    /**
     * Registered in onResume and removed in onPause, so broadcasts sent while the fragment is
     * paused are not seen. The two try blocks are independent: a failure while setting the status
     * does not stop the stats update, and the reverse.
     */
    var stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val state = intent.getStringExtra("state")
                // A missing "state" extra sets null; the statusText observer registered in
                // onViewCreated reacts to each set.
                mainModel.statusText.value = state
                Log.w("MainFragment", "state : " + intent.getStringExtra("state"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val duration = intent.getStringExtra("duration")
                val lastPacketReceive = intent.getStringExtra("lastPacketReceive")
                val byteIn = intent.getStringExtra("byteIn")
                val byteOut = intent.getStringExtra("byteOut")

                // If null, fallback to default
                val safeDuration = duration ?: "00:00:00"
                // Missing extras fall back to "00:00:00" for the duration, "0" for the packet age
                // and a single space for both byte counts, so the labels keep their prefix text.
                val safePacketReceive = lastPacketReceive ?: "0"
                val safeByteIn = byteIn ?: " "
                val safeByteOut = byteOut ?: " "

                updateStats(
                    duration = safeDuration,
                    lastPacketReceive = safePacketReceive,
                    byteIn = safeByteIn,
                    byteOut = safeByteOut
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        /**
         * Spinner type 0 picks the progress drawable and a linear interpolator; any other type
         * picks progress2.
         */
        const val DEFAULT_INDEX: Int = 0

        /**
         * Reads from the preferences file named after the package. It is null until something
         * stores "device_token", and callers then send an empty string.
         */
        fun getDeviceToken(fragment: MainFragment): String? {
            val prefs = fragment.requireContext()
                .getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
            return prefs.getString("device_token", null)
        }

        /**
         * Returns a new list: the given packages first, then each entry of the JSON array stored
         * under "disallow_apps". Duplicates are kept, so ["a"] given and ["b","a"] stored gives
         * [a, b, a]. With nothing stored, the default "[]" adds nothing; a stored value that is
         * not a JSON array makes JSONArray throw JSONException.
         */
        fun withDisallowedApps(
            fragment: MainFragment,
            disallowed: List<String>
        ): MutableList<String> {
            val prefs =
                fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
            val allApps = ArrayList<String>()

            // Load disallowed apps from preferences
            val disallowedJsonStr = prefs.getString("disallow_apps", "[]")
            val disallowedJsonArray = JSONArray(disallowedJsonStr)

            allApps.addAll(disallowed)

            for (i in 0 until disallowedJsonArray.length()) {
                allApps.add(disallowedJsonArray.getString(i))
            }

            return allApps
        }
    }


    /**
     * The VPN counts as connected only when isConnected holds true. false or null starts
     * DismissRunnable on a new thread and hands it a main-thread Handler.
     */
    fun toggleVpn() {

        if (mainModel.isConnected.value != true) {
            val handler = Handler(Looper.getMainLooper())
            val thread = Thread(
                DismissRunnable(
                    this,
                    handler
                )
            )
            thread.start()
        } else {
            // The toast appears only when disconnectVpn returns true; a failed stop shows nothing.
            val disconnected = disconnectVpn()
            if (disconnected) {
                Toast.makeText(context, "Disconnect Successfully", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * One request at a time per MainActivity: the checked flag is set before the request goes
     * out, so a second call while one is pending returns at once. MainFragmentObserver and
     * MainFragmentErrorListener clear it when the reply or the error arrives.
     */
    @SuppressLint("SetTextI18n")
    fun requestDefaultServer() {
        if ((requireActivity() as MainActivity).checked) return
        (requireActivity() as MainActivity).checked = true
        binding!!.tvStatus.setText("Preparing ... ")
        binding!!.tvLog.setText("Preparing ... ")
        // Type 1 shows progress2 in reverse repeat mode while the request is pending.
        startSpinner(1)

        val requestUrl = "${ServerList.getApiBaseUrl()}/defaultServer"
        val request =
            object : StringRequest(Request.Method.POST, requestUrl, MainFragmentObserver(this, 2) as Response.Listener<String>, MainFragmentErrorListener(this)) {
                // Volley calls getParams when it builds the body, so the token and id are read at
                // that point, not when the request object is created.
                override fun getParams(): Map<String, String>? {
                    // Post params to be sent to the server
                    val params: MutableMap<String, String> =
                        HashMap<String, String>()
                    params["device_token"] = getDeviceToken(this@MainFragment) ?: ""
                    params["ssid"] = ServerList.getAndroidId(requireContext())
                    return params
                }

            }

        // Before onCreateView the queue is null and the request is dropped.
        requestQueue?.add(request)
    }

    /**
     * The selection is held on MainActivity, so it outlives this fragment's view and is what
     * getSelectedServer reads; requireActivity throws when the fragment is detached.
     */
    fun setSelectedServer(server: ServerConfig?) {
        (requireActivity() as MainActivity).selectedServer = server
    }

    /**
     * Only a non-null server with a non-null serverAddress starts a download; otherwise the call
     * returns with no status change. The address is a path relative to the API base, joined with a
     * slash.
     */
    fun startVpnConnection() {
        val server = getSelectedServer()
        val ovpnUrl: String = server?.serverAddress ?: return

        // Each call replaces the shared DownloadManager.instance with a fresh manager before
        // enqueueing.
        DownloadManager.instance = DownloadManager(requireContext(), null)

        val url = "${ServerList.getApiBaseUrl()}/$ovpnUrl"

        val request = DownloadRequest(url)
        val listener = object : DownloadItem() {
            override fun onResult(result: DownloadResult) {
                Log.w(
                    "MainFragment",
                    "callback Download : " + result.message + " , " + result.file + " , " + result.status
                )
                // On success the status first goes to CONNECT and the model to disconnected;
                // ConfigConnectAction moves it on to connecting once it runs with true.
                if (result.status == DownloadResult.DownloadStatus.SUCCESS) {
                    updateStatus("CONNECT")
                    mainModel.markDisconnected()

                    val activity = requireActivity() as MainActivity
                    val handler = ConfigConnectAction(result, this@MainFragment)
                    // One BooleanRef instance is passed, together with handler, to all three ad
                    // handlers, so they share its value.
                    val tokenRunnable = Ref.BooleanRef()

                    // When activity.ready is true, the connection starts at once with confirmed
                    // set. Otherwise the dialog listeners, the delayed ActionRunnable and the
                    // rewarded ad are set up, and the handlers call handler later.
                    if (activity.ready) {
                        handler(true)
                        Log.w(
                            "MainActivity",
                            "isPremium : " + activity.ready + " , countRequestBeforeInterstitialAd : " + activity.getSharedPreference()
                                .getAdOptions()
                                .getRequestBeforeInterstitialAd()
                        )
                    } else {
                        Log.w("MainActivity", "showRewardedAd")

                        // Cancelling and dismissing serverAdapter both lead to the same handler;
                        // the dialog is shown only after both listeners are set.
                        activity.serverAdapter.setOnCancelListener(
                            CancelListenerHandler(
                                tokenRunnable,
                                handler
                            )
                        )

                        activity.serverAdapter.setOnDismissListener(
                            DismissListenerHandler(
                                tokenRunnable,
                                handler
                            )
                        )

                        activity.serverAdapter.show()
                        // ActionRunnable runs on the main thread 5000 ms (0x1388) after the dialog
                        // is shown.
                        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(activity), 0x1388)

                        // The reward callback is the third path to handler; the value it passes is
                        // set inside these handler classes.
                        activity.getAdControl().showRewardedAd(
                            RewardedAdShownCallback(
                                tokenRunnable,
                                handler
                            ) as (RewardItem?) -> Unit
                        )

                        // Assigned only after showRewardedAd has been called.
                        activity.getAdControl().callback = ProgressDialogDismissCallback(activity) as (Boolean?) -> Unit
                    }

                } else {
                    // Any non-success result shows "Prepare Failure !!", and no retry is made.
                    updateStatus("prepare")
                }
            }

            override fun onStart() {
            }

            override fun onProgress(progress: Float) {
            }
        }
        request.listener = listener
        // request.enabled is copied into task.active below, so it must be set before that copy.
        request.enabled = true

        // The task wraps the request; url and active are copied from it explicitly, and the
        // destination path and file name are left null.
        val task = ForwardingDownloadItem(request)
        // CompletionAction receives the same task that the manager will run.
        listener.handle = CompletionAction(task) as () -> Unit
        task.url = request.url
        task.active = request.enabled
        task.destinationPath = null
        task.fileName = null

        DownloadManager.instance?.enqueue(task, true)
    }


    /**
     * Maps a state string to the two status texts, the indicator, the icon tint and any delayed
     * MainFragmentRunnable. Comparisons are exact and case-sensitive, so "connecting" and
     * "CONNECTED" take different branches. A null text leaves its view unchanged, and a string
     * matching no branch changes only currentState. Several branches use binding!! and
     * requireContext, so this must run while the view and activity exist.
     */
    fun updateStatus(state: String?) {
        currentState = state

        val status: String?
        val textBelowStartBtn: String?

        if (state == "CONNECT" || state == "DISCONNECTED") {
            status = getString(R.string.connect)
            // DISCONNECTED also reloads the ad and schedules MainFragmentRunnable code 2 two
            // seconds later; CONNECT does neither.
            if (state == "DISCONNECTED") {
                (requireActivity() as MainActivity).getAdControl().loadAd()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    MainFragmentRunnable(
                        this,
                        2
                    ), 2000
                )
                textBelowStartBtn = getString(R.string.disconnected)
            } else {
                textBelowStartBtn = getString(R.string.read_to_connect)
            }


            setVpnIndicator(false, false)
            // Icon tints are set only on API 21 and above; older devices keep the previous tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding!!.icStatus.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey_500)
            }
            // Shrinks the background animation to scale 0 over 800 ms; CONNECTED grows it back to
            // 1.
            binding!!.bgAnim.animate().scaleX(0f).scaleY(0f).alpha(0.9f).setDuration(800).start()

        } else if (state == "connecting" || state == "RECONNECTING") {
            status = getString(R.string.connecting)
            textBelowStartBtn = if (state == "connecting") getString(R.string.connecting) else getString(
                R.string.reconnecting
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding!!.icStatus.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.amber_600)
            }
            // Default type 0: progress drawable, linear interpolator, 700 ms per cycle.
            startSpinner()

        } else if (state == "CONNECTED") {
            status = getString(R.string.disconnect)

            (requireActivity() as MainActivity).getAdControl().loadAd()

            // With status true and not called from the spinner, this starts a fast spinner with 50
            // ms cycles and schedules MainFragmentRunnable code 1 after 200 ms.
            setVpnIndicator(true, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding!!.icStatus.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.light_green_A400)
            }
            binding!!.bgAnim.animate().scaleX(1f).scaleY(1f).alpha(0.1f).setDuration(800).start()

            val handler = Handler(Looper.getMainLooper())
            // Code 3 runs two seconds after the state reaches CONNECTED.
            handler.postDelayed(
                MainFragmentRunnable(
                    this,
                    3
                ), 2000
            )
            textBelowStartBtn = """
                VPN is Connected
                now Your connection is secure.
            """.trimIndent()
        } else if (state == "tryDifferentServer") {
            setVpnIndicator(false, false)
            status = "Try Different\nServer"
            // States that set only the main text leave tvLog unchanged, because their lower text
            // is null.
            textBelowStartBtn = null

        } else if (state == "loading") {
            startSpinner(1)
            status = "Loading Server.."
            textBelowStartBtn = null

        } else if (state == "invalidDevice") {
            setVpnIndicator(false, false)
            status = "Invalid Device"
            textBelowStartBtn = null

        } else if (state == "authenticationCheck") {
            status = "Authentication \n Checking..."
            textBelowStartBtn = null

        } else if (state == "authenticating") {
            // Only the lower text changes; tvStatus keeps its last value.
            status = null
            textBelowStartBtn = "server authenticating..."

        } else if (state == "waiting_permission") {
            startSpinner(1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding!!.icStatus.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey_500)
            }
            status = "Waiting for permission"
            textBelowStartBtn = "Waiting for permission connection ..."

        } else if (state == "NONETWORK") {
            setVpnIndicator(false, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding!!.icStatus.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey_500)
            }
            status = "No Connection"
            textBelowStartBtn = "Please connect your phone to network"
        } else if (state == "prepare") {
            setVpnIndicator(false, false)
            status = "Prepare"
            textBelowStartBtn = "Prepare Failure !!"
        } else if (state == "error") {
            setVpnIndicator(false, false)
            val handler = Handler(Looper.getMainLooper())
            // Code 4 runs two seconds after an error.
            handler.postDelayed(
                MainFragmentRunnable(
                    this,
                    4
                ), 2000
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding!!.icStatus.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey_500)
            }
            status = "Error!!"
            textBelowStartBtn = "Error!!"
        } else if (state == "permission_deny") {
            // This branch writes both texts itself and leaves status and textBelowStartBtn null,
            // so the shared update below skips them; code 5 runs two seconds later.
            binding?.tvStatus?.setText(getString(R.string.permission_deny))
            binding!!.tvLog.setText("You need permission connection !!")
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                MainFragmentRunnable(
                    this,
                    5
                ), 2000
            )
            status = null
            textBelowStartBtn = null
        } else {
            status = null
            textBelowStartBtn = null
        }

        // update status
        if (status != null) {
            binding?.tvStatus?.setText(status)
        }

        if (textBelowStartBtn != null) {
            binding?.tvLog?.text = textBelowStartBtn
        }
    }

    /**
     * Stops the service, then destroys the process, then updates the UI. Any exception, for
     * example from the first call, skips every later step, leaves the status as it was and returns
     * false.
     */
    fun disconnectVpn(): Boolean {
        try {
            VpnEngine.service.stopVpn()
            VpnEngine.process.destroy()
            updateStatus("DISCONNECTED")
            mainModel.markDisconnected()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // The request code is not checked, so any result delivered here counts. RESULT_OK starts
        // the config download; any other result disconnects and shows permission_deny.
        if (resultCode == Activity.RESULT_OK) {
            binding?.tvStatus?.text = "Connecting..."
            startVpnConnection()

        } else {
            Toast.makeText(context, "Permission Deny !! ", Toast.LENGTH_SHORT).show()
            disconnectVpn()
            updateStatus("permission_deny")
        }
    }

    /**
     * A null server shows the title "Fast Server" and the earth icon.
     */
    fun updateServerIcon(server: ServerConfig?) {

        // Init Name
        binding?.tvTitle?.text = server?.serverName ?: "Fast Server"

        val country = server?.country


        // A server with no country, or one named "Fast Server", gets the earth icon.
        if (country != null && server?.serverName != "Fast Server") {
            val drawableCountryFlag: Drawable = FlagProvider.getFlag(
                requireContext(),
                country.lowercase(Locale.getDefault())
            )

            // Convert the flag drawable to a bitmap
            val source: Bitmap?
            if (drawableCountryFlag is BitmapDrawable && drawableCountryFlag.bitmap != null) {
                source = drawableCountryFlag.bitmap
            } else {
                // Drawables that are not backed by a bitmap are drawn onto a new bitmap at their
                // intrinsic size, or 1x1 when they report no size.
                val drawn = if (drawableCountryFlag.intrinsicWidth > 0 && drawableCountryFlag.intrinsicHeight > 0) {
                    Bitmap.createBitmap(
                        drawableCountryFlag.intrinsicWidth,
                        drawableCountryFlag.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                } else {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(drawn)
                drawableCountryFlag.setBounds(0, 0, canvas.width, canvas.height)
                drawableCountryFlag.draw(canvas)
                source = drawn
            }

            // Set Circular Icon
            var circular: Bitmap? = null
            // Draws a filled circle, then draws the flag with SRC_IN, so only flag pixels inside
            // the circle remain. The radius is half the width, so for a 60x40 flag the circle of
            // radius 30 centred at (30, 20) is cut off at the top and bottom edges.
            if (source != null) {
                circular = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(circular)
                val paint = Paint()
                val rect = Rect(0, 0, source.width, source.height)
                paint.isAntiAlias = true
                canvas.drawARGB(0, 0, 0, 0)
                paint.color = -12434878
                canvas.drawCircle(source.width / 2.0f, source.height / 2.0f, source.width / 2.0f, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(source, rect, rect, paint)
            }
            binding!!.ivCountry.setImageBitmap(circular)
        } else {
            // Set Icon World
            binding!!.ivCountry.setImageResource(R.drawable.ic_earth)
        }
    }

    /**
     * Builds FragmentMainBinding by looking up each view by id; any missing id throws
     * NullPointerException naming it. mainModel is created first, then the binding, preferences,
     * session store and request queue, and finally the saved server is restored onto the activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainModel = ViewModelProvider(this).get(MainViewModel::class.java)

        val rootView = inflater.inflate(R.layout.fragment_main, container, false)

        val bgAnim = AdUtil.findChildViewById<View>(rootView, R.id.bgAnim)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.bgAnim))
        val btnMenu = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.btnMenu)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnMenu))
        val btnMyLocation = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.btnMyLocation)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnMyLocation))
        val btnPremium = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.btnPremium)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnPremium))
        val btnSelectServer = AdUtil.findChildViewById<MaterialCardView>(rootView, R.id.btnSelectServer)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnSelectServer))
        val btnShare = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.btnShare)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnShare))
        val btnToggleVpn = AdUtil.findChildViewById<FrameLayout>(rootView, R.id.btnToggleVpn)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnToggleVpn))
        val icStatus = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.icStatus)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.icStatus))
        val ivCountry = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.ivCountry)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivCountry))
        val v = AdUtil.findChildViewById<View>(rootView, R.id.layer_menu)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.layer_menu))
        // The menu layer's own children are looked up inside it, not in the root view.
        val btnClose = AdUtil.findChildViewById<AppCompatImageView>(v, R.id.btnClose)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnClose))
        val btnContactus = AdUtil.findChildViewById<TextView>(v, R.id.btnContactus)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnContactus))
        val btnMyAccount = AdUtil.findChildViewById<TextView>(v, R.id.btnMyAccount)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnMyAccount))
        val btnRateApp = AdUtil.findChildViewById<TextView>(v, R.id.btnRateApp)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnRateApp))
        val btnShareApp = AdUtil.findChildViewById<TextView>(v, R.id.btnShareApp)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnShareApp))
        val btnWelleLix = AdUtil.findChildViewById<TextView>(v, R.id.btnWelleLix)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnWelleLix))
        // layer_menu must be a LinearLayout; it is passed twice to LayerMenuBinding.
        val layerMenu = v as LinearLayout

        val layerMenu2 =
            LayerMenuBinding(layerMenu, btnClose, btnContactus, btnMyAccount, btnRateApp, btnShareApp, btnWelleLix, layerMenu)

        val pb = AdUtil.findChildViewById<AppCompatImageView>(rootView, R.id.pb)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.pb))
        val tvByteOut = AdUtil.findChildViewById<TextView>(rootView, R.id.tvByteOut)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvByteOut))
        val tvDuration = AdUtil.findChildViewById<TextView>(rootView, R.id.tvDuration)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvDuration))
        val tvIn = AdUtil.findChildViewById<TextView>(rootView, R.id.tvIn)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvIn))
        val tvLog = AdUtil.findChildViewById<AppCompatTextView>(rootView, R.id.tvLog)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvLog))
        val tvPacketReceive = AdUtil.findChildViewById<TextView>(rootView, R.id.tvPacketReceive)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvPacketReceive))
        val tvStatus = AdUtil.findChildViewById<TextView>(rootView, R.id.tvStatus)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvStatus))
        val tvTitle = AdUtil.findChildViewById<TextView>(rootView, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTitle))
        val rootView2 = rootView as FrameLayout
        binding = FragmentMainBinding(
            rootView2,
            bgAnim,
            btnMenu,
            btnMyLocation,
            btnPremium,
            btnSelectServer,
            btnShare,
            btnToggleVpn,
            icStatus,
            ivCountry,
            layerMenu2,
            pb,
            tvByteOut,
            tvDuration,
            tvIn,
            tvLog,
            tvPacketReceive,
            tvStatus,
            tvTitle
        )
        // Preferences exist only from this point on; onResume and onPause reach them through ?. or
        // a null check.
        preferences = AppPreferences(requireContext())
        sessionStore = SessionStore()
        requestQueue = Volley.newRequestQueue(requireContext())

        // Replaces the activity's selection with whatever getSelectedServer returns, each time
        // the view is created.
        setSelectedServer(preferences?.getSelectedServer())
        // Shows the icon for whatever selection the line above produced.
        updateServerIcon(getSelectedServer())

        return binding!!.root
    }


    /**
     * Stops following VPN state until the next resume, and saves the selected server.
     */
    override fun onPause() {
        // Unregister the connection state receiver
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(stateReceiver)

        // Persist the selected server as JSON
        if (getSelectedServer() != null) {
            // Stored under "selectedServer", which onCreateView and onResume read back through
            // getSelectedServer.
            val prefs = preferences
            // Without preferences, the selection is not saved.
            if (prefs != null) {
                val server = getSelectedServer()
                val serverJson: String?
                if (server == null) {
                    serverJson = null
                } else {
                    val json = JSONObject()
                    json.put("id", server.serverId)
                    json.put("title", server.serverName)
                    json.put("country", server.country)
                    json.put("server_address", server.serverAddress)
                    json.put("username", server.username)
                    json.put("password", server.password)
                    // The package list is stored as a JSON array string inside the object, not as
                    // a nested array.
                    json.put("app_packages", JSONArray(server.appsPackages).toString())
                    // Field names do not match key names: port goes under "max_connection",
                    // protocol under "user_connected", startTime under "remaining_duration",
                    // endTime under "remaining_data" and loadFactor under "signal". Any code that
                    // reads "selectedServer" back must use these same keys.
                    json.put("max_connection", server.port)
                    json.put("user_connected", server.protocol)
                    json.put("remaining_duration", server.startTime)
                    json.put("remaining_data", server.endTime)
                    json.put("signal", server.loadFactor)
                    json.put("showen_ip", server.showenIp)
                    serverJson = json.toString()
                }
                // Overwrites any server saved earlier under the same key.
                prefs.editor.putString("selectedServer", serverJson)
                // commit writes synchronously, before onPause finishes.
                prefs.editor.commit()
            }
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (activity != null) {
            // Register the connection state receiver
            // Each resume registers the receiver once more, and onPause removes every
            // registration of it.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(stateReceiver, IntentFilter("connectionState"))
        }

        // Preferences are read again only if the activity has no selection; an existing selection
        // is kept.
        if (getSelectedServer() == null) {
            setSelectedServer(preferences?.getSelectedServer())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replays savedInstanceState through setArguments only when setArguments has not yet run
        // with an activity, so the ready_connect handling also happens on restore.
        if (!argsRestored && savedInstanceState != null) {
            setArguments(savedInstanceState)
        }

        // MainFragmentRunnable code 0 runs 50 ms after the view is created.
        Handler(Looper.getMainLooper()).postDelayed(
            MainFragmentRunnable(
                this,
                0
            ), 50
        )
        // isBusy changes go to MainFragmentObserver code 1 while the view lifecycle is active.
        mainModel.isBusy.observe(viewLifecycleOwner, MainFragmentObserver(this, 1));
        binding?.layerMenu?.layerMenu?.apply {
            visibility = View.VISIBLE
            // The menu is visible but sits one screen width to the left, out of view.
            x = ServerList.getScreenWidth() * -1.0f
        }

        // A "change_server" result replaces the selection and icon, disconnects when connected,
        // then calls toggleVpn. toggleVpn reads isConnected again after that disconnect attempt to
        // choose between connecting and disconnecting.
        parentFragmentManager.setFragmentResultListener(
            "change_server",
            this
        ) { _: String?, bundle: Bundle ->
            val server = bundle.getSerializable("server") as ServerConfig
            (requireActivity() as MainActivity).selectedServer = server
            updateServerIcon(server)

            // Disconnect first if a VPN connection is active
            if (mainModel.isConnected.value == true) {
                disconnectVpn()
            }
            toggleVpn()
        }


        // Each control gets a MainFragmentClickListener with its own code from 0 to 12, and each
        // code appears once here; the code selects the action inside that class.
        binding!!.btnSelectServer.setOnClickListener(
            MainFragmentClickListener(
                this,
                5
            )
        )
        binding!!.btnToggleVpn.setOnClickListener(
            MainFragmentClickListener(
                this,
                6
            )
        )

        binding!!.btnMenu.setOnClickListener(
            MainFragmentClickListener(
                this,
                7
            )
        )

        binding!!.layerMenu.btnRateApp.setOnClickListener(
            MainFragmentClickListener(
                this,
                8
            )
        )

        binding!!.layerMenu.layerMenu.setOnClickListener(
            MainFragmentClickListener(
                this,
                9
            )
        )

        binding!!.layerMenu.btnClose.setOnClickListener(
            MainFragmentClickListener(
                this,
                10
            )
        )

        binding!!.layerMenu.btnWelleLix.setOnClickListener(
            MainFragmentClickListener(
                this,
                11
            )
        )

        binding!!.layerMenu.btnMyAccount.setOnClickListener(
            MainFragmentClickListener(
                this,
                12
            )
        )

        binding!!.btnMyLocation.setOnClickListener(
            MainFragmentClickListener(
                this,
                0
            )
        )

        binding!!.btnPremium.setOnClickListener(
            MainFragmentClickListener(
                this,
                1
            )
        )

        binding!!.layerMenu.btnShareApp.setOnClickListener(
            MainFragmentClickListener(
                this,
                2
            )
        )

        binding!!.btnShare.setOnClickListener(
            MainFragmentClickListener(
                this,
                3
            )
        )

        binding!!.layerMenu.btnContactus.setOnClickListener(
            MainFragmentClickListener(
                this,
                4
            )
        )

        // statusText changes go to MainFragmentObserver code 0 while the view lifecycle is active.
        mainModel.statusText.observe(viewLifecycleOwner, MainFragmentObserver(this, 0));

        val status = OpenVPNService.M
        // Pushes the service's current status only when it differs, which avoids dispatching the
        // same value again to the observer just registered.
        if (status != mainModel.statusText.value) {
            Log.w(
                "MainFragment",
                "now status : $status , last status : " + mainModel.statusText.value
            )
            val state = status
            mainModel.statusText.value = state
        }

    }

    /**
     * Runs for every call that sets arguments, including the replay from onViewCreated. Nothing
     * happens without an activity; argsRestored is set before the null check, so null args still
     * count as restored. Only a present "ready_connect" key touches isBusy: true runs the ready
     * flow and sets it true, and false sets it false.
     */
    override fun setArguments(args: Bundle?) {
        Log.w("MainFragment", "args : $args")
        super.setArguments(args)
        if (activity == null) return
        argsRestored = true
        if (args == null) return

        if (args.containsKey("ready_connect")) {
            if (args.getBoolean("ready_connect")) {
                // The default server is requested only when the VPN is not connected and nothing
                // is selected; requestDefaultServer guards against overlapping requests itself.
                if (mainModel.isConnected.value != true && getSelectedServer() == null) {
                    requestDefaultServer()
                }

                val status = OpenVPNService.M
                // Here the service's current status is pushed into statusText unconditionally,
                // unlike in onViewCreated.
                mainModel.statusText.value = status

                // Initialise the log cache
                VpnStatus.initLogCache(requireActivity().cacheDir)

                // Disable vpn indicator
                setVpnIndicator(false, false)

                // Enable VPN buttons
                binding!!.btnToggleVpn.isEnabled = true
                // Both buttons are enabled only in the ready flow.
                binding!!.btnSelectServer.isEnabled = true

                // CONNECT is shown only when a server is known; otherwise the "Preparing" text
                // from requestDefaultServer stays.
                if (getSelectedServer() != null) {
                    updateStatus("CONNECT")
                }

                // Look up the public IP info and submit it
                if (mainModel.serverInfo.value == null) {
                    // The public IP lookup runs only while no info is stored and no tunnel is up.
                    // The callback checks both again, because they can change while the request is
                    // in flight, and it ignores a null result. The same callback is handed to the
                    // success and error listeners.
                    if (mainModel.isConnected.value != true) {
                        val queue = requestQueue!!
                        val onIpInfo = { ipInfo: MyLocationFragment.LocationInfo? ->
                            if (mainModel.serverInfo.value == null) {
                                if (mainModel.isConnected.value != true && ipInfo != null) {
                                    mainModel.serverInfo.value = ipInfo
                                    // Each accepted lookup stores the info and reports it once
                                    // through submitIpInfo.
                                    submitIpInfo(ipInfo)
                                }
                            }
                        }
                        queue.add(
                            StringRequest(
                                Request.Method.GET,
                                "http://ip-api.com/json",
                                RatingActionHandler(onIpInfo) as Response.Listener<String>,
                                MainFragmentErrorListener(onIpInfo)
                            )
                        )
                    }

                }

                mainModel.isBusy.value = true
            } else {
                mainModel.isBusy.value = false
            }
        }


        // A "msg" argument replaces the lower status text, whether or not ready_connect is
        // present.
        if (args.containsKey("msg") && args.getString("msg") != null) {
            binding?.tvLog?.text = args.getString("msg")
        }

    }


    /**
     * requireActivity throws when the fragment is detached, and the cast requires the host to be
     * MainActivity.
     */
    fun getSelectedServer(): ServerConfig? {
        return (requireActivity() as MainActivity).selectedServer
    }


    // Share App
    fun shareApp() {
        // Any failure to open the chooser is caught and ignored, so nothing is shown.
        try {
            val sendIntent = Intent("android.intent.action.SEND")
            sendIntent.setType("text/plain")
            sendIntent.putExtra("android.intent.extra.SUBJECT", requireContext().getString(R.string.app_name))
            sendIntent.putExtra(
                "android.intent.extra.TEXT",
                "\n                    \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.rallaria.vpn\n                    ".trimIndent()
            )
            this.startActivity(Intent.createChooser(sendIntent, "choose one"))
        } catch (unused: Exception) {
        }
    }


    @SuppressLint("WrongConstant")
    @JvmOverloads
    fun startSpinner(
        type: Int = DEFAULT_INDEX,
        duration: Long = 700L,
        delay: Long? = null
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears any tint so the drawable shows its own colours.
            binding?.pb?.imageTintList = null
        }
        binding?.pb?.setImageResource(if (type == DEFAULT_INDEX) R.drawable.progress else R.drawable.progress2)

        // Handle interpolator
        if (type == DEFAULT_INDEX) {
            spinnerAnimator.interpolator = LinearInterpolator()
        }

        // Replace the update listener
        spinnerAnimator.removeAllUpdateListeners()
        // Listeners are removed first so that repeated calls do not stack FragmentRotationListener
        // instances.
        spinnerAnimator.addUpdateListener(FragmentRotationListener(this))

        // Looping + duration + repeat mode
        spinnerAnimator.repeatCount = ValueAnimator.INFINITE
        spinnerAnimator.duration = duration
        spinnerAnimator.repeatMode =
            if (type == DEFAULT_INDEX) ValueAnimator.INFINITE else ValueAnimator.REVERSE

        spinnerAnimator.start()

        if (delay != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                MainFragmentRunnable(
                    this,
                    1
                ), delay
            )
        }
    }

    /**
     * Posts the IP info to submit_ip_info. The reply is ignored, and failures go to
     * ErrorHandlerListener with the same ipInfo.
     */
    fun submitIpInfo(ipInfo: MyLocationFragment.LocationInfo) {
        ipSubmitCount++
        val requestUrl = "${ServerList.getApiBaseUrl()}/submit_ip_info"

        val request = object : StringRequest(Request.Method.POST, requestUrl, NoOpCallback.INSTANCE as Response.Listener<String>, ErrorHandlerListener(this, ipInfo)) {
            override fun getParams(): Map<String, String>? {
                // Post params to be sent to the server
                val params: MutableMap<String, String> =
                    HashMap<String, String>()
                params["device_token"] = getDeviceToken(this@MainFragment) ?: ""
                params["ssid"] = ServerList.getAndroidId(requireContext())
                // Sends ipInfo.json as ip_info.
                params["ip_info"] = ipInfo.json
                // Sent as "1" or "0" from isConnected as it stands when Volley builds the body,
                // not when submitIpInfo is called.
                params["vpn_connected"] =
                    if (mainModel.isConnected.value == true) 1.toString() else 0.toString()
                return params
            }

        }

        requestQueue?.add(request)
    }


    @SuppressLint("SetTextI18n")
    fun updateStats(
        duration: String,
        lastPacketReceive: String,
        byteIn: String,
        byteOut: String
    ) {
        binding?.tvDuration?.text = "Duration: $duration"
        binding?.tvPacketReceive?.text = "Packet Received: $lastPacketReceive second ago";
        binding?.tvIn?.text = "Bytes In:\n $byteIn"
        binding?.tvByteOut?.text = "Bytes Out:\n $byteOut"
    }

    /**
     * Sums left offsets up the parent chain until the parent is the root view: a view at left 10
     * in a parent at left 20 directly under the root gives 30. Scroll and translation are not
     * included. Called on the root view itself or on a detached view, the parent cast throws.
     */
    fun getAbsoluteLeft(myView: View): Int {
        // Return left + the absolute left position of the parent
        return if (myView.parent === myView.rootView)
            myView.left
        else
            myView.left + getAbsoluteLeft(myView.parent as View)
    }

    /**
     * Same walk as getAbsoluteLeft, summing top offsets.
     */
    fun getAbsoluteTop(myView: View): Int {
        // Return top + the absolute top position of the parent
        return if (myView.parent === myView.rootView)
            myView.top
        else
            getAbsoluteTop(myView.parent as View) + myView.top
    }


    /**
     * Only status true with isFromSpinner false starts the spinner (50 ms cycles,
     * MainFragmentRunnable code 1 after 200 ms). Every other pair resets pb to circle_main and
     * cancels the animator, with no tint when status is true and the background2 tint when it is
     * false.
     */
    fun setVpnIndicator(
        status: Boolean,
        isFromSpinner: Boolean
    ) {
        if (!isFromSpinner && status) {
            // start progress (spinner)
            startSpinner(duration = 50, delay = 200)
        } else {
            // Reset Indicator
            binding?.pb?.setImageResource(R.drawable.circle_main)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (status) {
                    binding?.pb?.imageTintList = null
                } else {
                    binding?.pb?.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.background2)
                }
            }
            // stop progress (spinner)
            spinnerAnimator.cancel()
        }
    }

}
