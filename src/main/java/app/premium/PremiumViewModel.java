package app.premium;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config.Plan;

/**
 * ViewModel to hold premium/buy state in a lifecycle-aware way.
 *
 * <p>Holds the selected plan object, id and code.</p>
 */
public final class PremiumViewModel extends ViewModel {

    /** Currently selected plan object (nullable). */
    public final MutableLiveData<Plan> selectedPlan;
    /** Public LiveData for observing selected plan. */
    public final LiveData<Plan> selectedPlanLiveData;

    /** Currently selected plan id (nullable). */
    public final MutableLiveData<Long> selectedId;
    /** Public LiveData for observing selected plan id. */
    public final LiveData<Long> selectedIdLiveData;

    /** Currently selected code (nullable). */
    public final MutableLiveData<String> selectedCode;
    /** Public LiveData for observing the selected code. */
    public final LiveData<String> selectedCodeLiveData;

    /** Initializes all mutable holders with null values. */
    public PremiumViewModel() {
        this.selectedPlan = new MutableLiveData<Plan>();
        this.selectedPlan.setValue(null);
        this.selectedPlanLiveData = this.selectedPlan;

        this.selectedId = new MutableLiveData<Long>();
        this.selectedId.setValue(null);
        this.selectedIdLiveData = this.selectedId;

        this.selectedCode = new MutableLiveData<String>();
        this.selectedCode.setValue(null);
        this.selectedCodeLiveData = this.selectedCode;
    }
}
