package filter;

import android.view.View;

import com.beltarex.bravoto.presentation.MainActivity;

import app.util.UiExtensionsKt;
import kotlin.jvm.internal.Reflection;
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
        OnboardingViewModel vm = ((FragmentMechaOnboardingChildBinding) host).getViewModel();
        if (vm != null) {
            // Completion is stored before navigating, so it is already set when the next screen
            // starts. 32768 is FLAG_ACTIVITY_CLEAR_TASK: the onboarding is not kept behind it.
            vm.completeOnboarding();
            UiExtensionsKt.navigateToClass(vm.getNavigationChannel(), Reflection.getOrCreateKotlinClass(MainActivity.class), null, 32768);
        }
    }

}
