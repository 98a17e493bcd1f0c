/*
 * One page of the server picker. It inflates a list and a result text, routes row clicks to a
 * selection handler, and POSTs to the server API for this page's servers. setArguments stores the
 * page position. The position decides whether a selection leads to the premium screen, and it is
 * also sent as the request's type. Requests go through a Volley queue created in onViewCreated and
 * cancelled in onDestroyView. The response and error listeners receive this fragment and the
 * caller's completion callback.
 */
package app.ui.serverlist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ServerConfig;
import app.ui.dialog.MessageDialogFragment;
import app.main.observers.ErrorHandlerListener;
import app.rating.ServerList;
import app.util.AdUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.R;

import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServerListFragment extends Fragment {
    public final RowHolders adapter = new RowHolders();
    /**
     * Assigned in onCreateView. loadServers and the response callback null-check it before
     * touching tvResult.
     */
    public ServerListFragmentBinding serverListBinding;
    /**
     * Page index taken from the arguments: 0 is the first tab, and other values are later tabs.
     */
    public int position;
    /**
     * Null until onViewCreated, so an earlier loadServers call queues nothing.
     */
    public RequestQueue requestQueue;

    public static final int DEFAULT_POSITION = 0;

    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each required child is looked up by ID. A missing one fails at once with its resource
        // name, which shows which view the layout lacks.
        int rvID = R.id.rvMain;
        View rowView = layoutInflater.inflate(R.layout.row_servers_list, viewGroup, false);
        RecyclerView rvMain = (RecyclerView) AdUtil.findChildViewById(rowView, rvID);
        if (rvMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(rvID)));
        }
        int tvResultId = R.id.tvResult;
        TextView tvResult = (TextView) AdUtil.findChildViewById(rowView, tvResultId);
        if (tvResult == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(tvResultId)));
        }
        // The layout root is cast to ConstraintLayout; any other root type throws
        // ClassCastException.
        ConstraintLayout root = (ConstraintLayout) rowView;
        ServerListFragmentBinding binding = new ServerListFragmentBinding(root, rvMain, tvResult);
        this.serverListBinding = binding;
        Intrinsics.checkNotNull(binding);
        ConstraintLayout constraintLayout = root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding!!.root");
        return constraintLayout;
    }

    @Override public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new queue is made for each view, and onDestroyView cancels everything in it.
        this.requestQueue = Volley.newRequestQueue(requireContext());
        // Row-selection handler. It reads position and the hosting activity when a row is clicked,
        // not when the handler is created.
        final class SelectServerLambda extends Lambda implements Function1 {

            SelectServerLambda() {
                super(1);
            }
           
            @Override public Object invoke(Object obj) {
                String key = "change_server";
                ServerConfig serverInfo = (ServerConfig) obj;
                Intrinsics.checkNotNullParameter(serverInfo, "it");
                // position comes from arguments read in setArguments, and 0 marks the first page.
                int lastPagePos = ServerListFragment.this.position;
                // Servers outside the first tab need the premium flow unless the user is premium
                if (lastPagePos != 0 && !((MainActivity) ServerListFragment.this.requireActivity()).ready) {
                    NavHostFragment.findNavController(ServerListFragment.this).navigate(R.id.actionPremium);
                } else if (serverInfo.loadFactor < 0.05) {
                    // A loadFactor below 0.05 takes this branch. For example, 0.03 shows the
                    // dialog and returns no result, while 0.05 falls through to the result branch.
                    MessageDialogFragment dialogFragment = new MessageDialogFragment(
                            "Capacity is full !",
                            "Server capacity is full.\nPlease select another server", 
                            R.drawable.ic_signal, 
                            "OK",
                            null,
                             null, 
                             ReturnTrueLambda.INSTANCE, 32);
                    // The child manager is used so the dialog belongs to this page.
                    FragmentManager fragmentManager = ServerListFragment.this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                    dialogFragment.show(fragmentManager);
                } else {
                    final String dataBundleKey = "server";
                    // The chosen server travels as a Serializable under "server", so ServerConfig
                    // has to stay Serializable.
                    Bundle result = new Bundle();
                    result.putSerializable(dataBundleKey, serverInfo);
                    Fragment fragment = ServerListFragment.this;
                    Intrinsics.checkNotNullParameter(fragment, "$this$setFragmentResult");
                    Intrinsics.checkNotNullParameter(key, "requestKey");
                    Intrinsics.checkNotNullParameter(result, "result");
                    // A listener registered for "change_server" gets the bundle once it is at
                    // least STARTED; until then it is kept under the key.
                    fragment.getParentFragmentManager().setFragmentResult(key, result);
                    // Runs after the result is posted and leaves the picker for the previous
                    // destination.
                    NavHostFragment.findNavController(ServerListFragment.this).navigateUp();
                }
                return Unit.INSTANCE;
            }
        }
        // Set before loadServers, so rows from the first response already report clicks here.
        this.adapter.listener = new SelectServerLambda();
        ServerListFragmentBinding binding = this.serverListBinding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = binding.rvMain;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // The first load needs no follow-up, so it gets the no-op callback.
        loadServers(EmptyCallback.INSTANCE);
    }

    // Answers still pending when the page goes would reach a fragment with no activity.
    @Override public void onDestroyView() {
        super.onDestroyView();
        // The filter accepts every request, so all queued and running requests are cancelled and
        // their listeners are not called.
        if (this.requestQueue != null) {
            this.requestQueue.cancelAll(request -> true);
        }
    }

    /**
     * ServerPagerAdapter calls this before the view exists, so position is ready in time.
     * requireArguments throws if the bundle is null.
     */
    @Override public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        this.position = requireArguments().getInt("position");
        requireArguments().getBoolean("is_premium");
    }

    /**
     * Hides tvResult and queues a POST for this page's servers. The success listener runs the
     * given callback before parsing, and the error listener also receives it.
     */
    public final void loadServers(Function0<Unit> listener) {
        TextView textView = null;
        TextView textView2 = null;
        ServerListFragmentBinding binding = this.serverListBinding;
        if (binding == null) {
            textView = null;
        } else {
            textView = binding.tvResult;
        }
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        ServerListFragmentBinding binding2 = this.serverListBinding;
        if (binding2 == null) {
            textView2 = null;
        } else {
            textView2 = binding2.tvResult;
        }
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }

        String baseURL = Intrinsics.stringPlus(ServerList.getApiBaseUrl(), "/allServers");
        
        ServerListResponseCallback responseCallback = new ServerListResponseCallback(this, listener);
        ErrorHandlerListener errorHandlerListener = new ErrorHandlerListener(this, listener);
        StringRequest serverListRequest = new StringRequest(Request.Method.POST, baseURL, responseCallback, errorHandlerListener) {

            // Volley calls getParams while building the body, so the arguments and context are
            // read at send time. requireContext throws if the fragment has been detached by then.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ssid", ServerList.getAndroidId(ServerListFragment.this.requireContext()));
                // type is the page position as a decimal string, for example "1" for the second
                // tab.
                int position = ServerListFragment.this.requireArguments().getInt("position");
                Object positionInfo = Integer.valueOf(position);
                params.put("type", String.valueOf(positionInfo));
                String logTag = "ServerListFragment";
                String logMessage = Intrinsics.stringPlus("params : ", params);
                Log.w(logTag, logMessage);
                return params;
            }
        };
        // With no queue yet, the request is dropped and listener is never run.
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.add(serverListRequest);
        }
    }
}
