/*
 * Holds the main screen's shared LiveData: status text, location info, a connection flag and a
 * busy flag. Every value starts null except isBusy, which starts false, so observers comparing
 * isConnected with true treat the initial state as not connected.
 */
package app.main.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rallaria.vpn.ui.mylocation.MyLocationFragment;

public final class MainViewModel extends ViewModel {
    public MutableLiveData<Boolean> isBusy;
    public MutableLiveData<Boolean> isConnected;
    public MutableLiveData<MyLocationFragment.LocationInfo> serverInfo;
    public MutableLiveData<String> statusText;

    public MainViewModel() {
        MutableLiveData<String> statusData = new MutableLiveData<>();
        statusData.setValue(null);
        this.statusText = statusData;
        MutableLiveData<MyLocationFragment.LocationInfo> serverData = new MutableLiveData<>();
        serverData.setValue(null);
        this.serverInfo = serverData;
        MutableLiveData<Boolean> connectedData = new MutableLiveData<>();
        connectedData.setValue(null);
        this.isConnected = connectedData;
        MutableLiveData<Boolean> busyData = new MutableLiveData<>();
        busyData.setValue(false);
        this.isBusy = busyData;
    }

    /**
     * This stores false, which observers can tell apart from the initial null.
     */
    public final void markDisconnected() {
        this.isConnected.setValue(false);
    }
}
