package filter;

import android.view.View;

import navigator.NavigatorExtensions;
import onboarding.OnboardingViewModel;
import onboardingbinding.FragmentMechaOnboardingChildBinding;

public final class FilterClickListener implements View.OnClickListener {

    public interface Host {
    }

    public final Host host;

    /**
     * offset is not stored; only host is kept.
     */
    public FilterClickListener(Host host, int offset) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // host must be a FragmentMechaOnboardingChildBinding, otherwise the cast throws
        // ClassCastException.
        OnboardingViewModel vm = ((FragmentMechaOnboardingChildBinding) host).viewModel;
        if (vm != null) {
            // The reset flag is stored before navigating, so it is already set when the next
            // screen starts.
            vm.resetFlow.store.update(true);
            NavigatorExtensions.navigateTo(vm.getNavigator(), vm.destination.activityClass, null, 32768, 2);
        }
    }

}
