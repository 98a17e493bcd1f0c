/*
 * Shows location details for the device's own public address and, when OpenVPNService reports
 * "CONNECTED", for the selected server's address in a second column. onCreateView builds a
 * LocationBinding from the inflated layout. onViewCreated then creates a Volley queue, wires the
 * back and refresh buttons and starts loadLocation. loadLocation sends one or two lookups through
 * fetchLocation, and each callback fills its column's text views, flag image and map button from a
 * LocationInfo, or shows "---" on null. isLoading and setLoading keep the spinner and refresh
 * button in step, and onDestroyView cancels every request still queued.
 */
package com.rallaria.vpn.ui.mylocation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rallaria.vpn.MainActivity
import com.rallaria.vpn.R
import databinding.LocationBinding
import de.blinkt.openvpn.core.OpenVPNService
import listeners.ButtonClickListener
import listeners.MapClickListener
import listeners.SecondMapClickListener
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import app.main.observers.MainFragmentErrorListener
import app.rating.RatingActionHandler
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import app.util.FlagProvider
import app.util.AdUtil
import java.io.Serializable
import java.util.Locale
import java.util.regex.Pattern

class MyLocationFragment : Fragment() {
    /**
     * Created only in onViewCreated; loadLocation dereferences it with !!, so it must not run
     * before the view exists.
     */
    var requestQueue: RequestQueue? = null
    var binding: LocationBinding? = null
    /**
     * A Kotlin property named isLoading gets a JVM setter called setLoading, which would clash
     * with the setLoading(Boolean) function below, so the setter is renamed.
     */
    @set:JvmName("setIsLoading")
    var isLoading = false

    companion object {
        /**
         * Queues one GET whose string response goes to RatingActionHandler and whose failure goes
         * to MainFragmentErrorListener, both built from the same callback.
         */
        fun fetchLocation(
            queue: RequestQueue,
            ip: String?,
            listener: (LocationInfo?) -> Unit
        ) {
            val url = "http://ip-api.com/json" + (ip?.let { "/$it" } ?: "")
            queue.add(StringRequest(Request.Method.GET, url, RatingActionHandler(listener) as Response.Listener<String>, MainFragmentErrorListener(listener)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is cast to LinearLayout, so a different root type in the layout fails here with
        // a ClassCastException.
        val root = inflater.inflate(R.layout.fragment_my_location, container, false) as LinearLayout
        // A missing child view fails with the name of its resource id
        fun <T : View> find(id: Int): T = AdUtil.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The argument order must match the LocationBinding constructor, since every view passed
        // is a View subtype and the compiler cannot catch a swap.
        binding = LocationBinding(
            root,
            find(R.id.btnBack),
            find(R.id.btnMap),
            find(R.id.btnMap2),
            find(R.id.btnRefresh),
            find(R.id.icCountry),
            find(R.id.icCountry2),
            find(R.id.layerConnectedInfo),
            find(R.id.pb),
            find(R.id.tvCity),
            find(R.id.tvCity2),
            find(R.id.tvCountry),
            find(R.id.tvCountry2),
            find(R.id.tvIp),
            find(R.id.tvIp2),
            find(R.id.tvIsp),
            find(R.id.tvIsp2),
            find(R.id.tvLat),
            find(R.id.tvLat2),
            find(R.id.tvLng),
            find(R.id.tvLng2),
            find(R.id.tvRegion),
            find(R.id.tvRegion2),
            find(R.id.tvTimezone),
            find(R.id.tvTimezone2)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requestQueue = Volley.newRequestQueue(requireContext())
        binding?.btnBack?.setOnClickListener(ButtonClickListener(this, 0))
        binding?.btnRefresh?.setOnClickListener(ButtonClickListener(this, 1))
        loadLocation()
    }

    // Lookups still pending when the screen goes would reach a fragment with no context.
    override fun onDestroyView() {
        super.onDestroyView()
        // The filter accepts every request, so every pending lookup is dropped and no callback
        // runs after this.
        requestQueue?.cancelAll(RequestQueue.RequestFilter { true })
        setLoading(false)
    }

    /**
     * A second call while a load is running returns at once, because isLoading is still true.
     */
    fun loadLocation() {
        if (isLoading) return
        setLoading(true)
        binding?.tvIp?.text = "-"
        binding?.btnRefresh?.isEnabled = false

        // Connected IP
        Log.w("MayLocationFragment", "status : " + OpenVPNService.M)
        if (OpenVPNService.M == "CONNECTED") {
            val connectedIp = MainActivity.instance?.selectedServer?.showenIp
            if (connectedIp != null) {
                binding?.layerConnectedInfo?.visibility = View.VISIBLE
                // This local copy shadows the property, so the lambda below uses a non-null queue.
                val requestQueue = requestQueue!!
                fetchLocation(requestQueue, connectedIp) {
                    // Each lookup's callback clears loading on its own, so when both lookups run,
                    // whichever returns first hides the spinner and re-enables loading.
                    setLoading(false)
                    if (it != null) {
                        binding?.btnRefresh?.isEnabled = true
                        binding?.btnMap2?.setOnClickListener(MapClickListener(it, this))
                        binding?.tvLat2?.text = it.latitude.toString()
                        binding?.tvLng2?.text = it.longitude.toString()
                        binding?.tvCountry2?.text = it.country.toString()
                        binding?.tvCity2?.text = it.city.toString()
                        binding?.tvRegion2?.text = it.region.toString()
                        binding?.tvIsp2?.text = it.isp.toString()
                        binding?.tvTimezone2?.text = it.timezone.toString()
                        // The country code is lowercased before the flag lookup, for example "DE"
                        // becomes "de"; a null drawable leaves bitmap null, which clears the
                        // image.
                        val bitmap = FlagProvider.getFlag(requireContext(), it.countryCode.lowercase(Locale.getDefault()))
                            ?.let { drawableToBitmap(it) }
                        binding?.icCountry2?.setImageBitmap(bitmap)
                        binding?.tvIp2?.text = Pattern
                            .compile(" ")
                            .matcher(it.ip)
                            .replaceAll("")
                            .let { p ->
                                Pattern
                                    .compile("\n")
                                    .matcher(p)
                                    .replaceAll("")
                            }
                    } else {
                        binding?.tvIp2?.text = "---"
                    }
                }
            }
        } else {
            binding?.layerConnectedInfo?.visibility = View.GONE
        }

        // Public IP
        val requestQueue = requestQueue!!
        // The public lookup always runs, whatever the connection state, so refresh re-enables as
        // soon as it succeeds.
        fetchLocation(requestQueue, null) {
            setLoading(false)
            if (it != null) {
                binding?.btnRefresh?.isEnabled = true
                binding?.btnMap?.setOnClickListener(SecondMapClickListener(it, this))
                binding?.tvLat?.text = it.latitude.toString()
                binding?.tvLng?.text = it.longitude.toString()
                binding?.tvCountry?.text = it.country.toString()
                binding?.tvCity?.text = it.city.toString()
                binding?.tvRegion?.text = it.region.toString()
                binding?.tvIsp?.text = it.isp.toString()
                binding?.tvTimezone?.text = it.timezone.toString()
                val bitmap2 = FlagProvider.getFlag(requireContext(), it.countryCode.lowercase(Locale.getDefault()))
                    ?.let { drawableToBitmap(it) }
                binding?.icCountry?.setImageBitmap(bitmap2)
                binding?.tvIp?.text = Pattern
                    .compile(" ")
                    .matcher(it.ip)
                    .replaceAll("")
                    .let { p ->
                        Pattern
                            .compile("\n")
                            .matcher(p)
                            .replaceAll("")
                    }
            } else {
                binding?.tvIp?.text = "---"
            }
        }
    }

    /**
     * Converts a drawable to a bitmap, reusing a BitmapDrawable's own bitmap and otherwise drawing
     * the drawable onto a new ARGB_8888 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap =
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            drawable.bitmap
        } else {
            // A drawable with no intrinsic size, which reports -1, gets a 1x1 bitmap, because
            // createBitmap rejects zero or negative sizes.
            val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap)
            // The bounds are set to fill the canvas, so a 24x24 drawable is drawn over the whole
            // 24x24 bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }

    /**
     * The spinner and the refresh button are never visible together: loading shows pb and hides
     * btnRefresh, and clearing it does the opposite.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        binding?.pb?.visibility = if (loading) View.VISIBLE else View.GONE
        binding?.btnRefresh?.visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Holds the result of one lookup and is passed to the map click listeners; it implements
     * Serializable so Java serialization can carry it.
     */
    class LocationInfo(
        val country: String,
        val city: String,
        val countryCode: String,
        val latitude: Double,
        val longitude: Double,
        val region: String,
        val timezone: String,
        val isp: String,
        val ip: String,
        val json: String
    ) : Serializable
}
