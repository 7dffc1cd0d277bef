/*
 * Shows a full-screen, four-page onboarding dialog built on a ViewPager2, with indicator dots and
 * back/next buttons that follow the current page. The page-change callback and the button handlers
 * share countStep: the buttons change it and ask the pager to scroll, and each selected page
 * writes its position back and redraws the controls through gotoStep. Every way out (skip button,
 * adapter item click, cancel) goes through dismiss, which stores that onboarding was seen and may
 * show a beta notice before closing.
 */
package br.com.cyvitia.app.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.adapter.OnBoardingAdapter
import br.com.cyvitia.app.databinding.LayoutModalOnboardingBinding
import br.com.cyvitia.app.utils.AppPreferencesFixo
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.ZoomOutPageTransformer
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ModalOnboarding : DialogFragment(), OnBoardingAdapter.OnItemClickListener {
    var binding: LayoutModalOnboardingBinding? = null
    /**
     * Index of the current page, 0 to 3, overwritten by onPageSelected so swipes and button
     * presses stay in agreement.
     */
    var countStep = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutModalOnboardingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The four list values only give the adapter four pages, and this fragment is its item
        // click listener.
        val onBoardingAdapter =
            OnBoardingAdapter(mutableListOf(1, 2, 3, 4),this)
        binding?.viewPager?.adapter = onBoardingAdapter
            // A limit of 4 keeps every page created off screen instead of rebuilt while paging.
            binding?.viewPager?.offscreenPageLimit = 4
        binding?.viewPager?.setPageTransformer(ZoomOutPageTransformer())

        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                countStep = position
                // Posting runs gotoStep from the view's message queue after this callback returns.
                binding?.viewPager?.post { gotoStep(countStep) }
            }
        })

        Utils.setCurrentScreen(
            Firebase.analytics, "/modal-onboarding")

        binding?.btnNext?.setOnClickListener {
            // Next is visible only on steps 0 to 2 (see gotoStep), so countStep reaches at most 3;
            // for example, on step 2 it becomes 3 and the pager scrolls to the last page.
            countStep++
            binding?.viewPager?.post {
                binding?.viewPager?.setCurrentItem(
                    countStep,
                    true
                )
            }
        }

        binding?.btnBack?.setOnClickListener {
            // Back is shown only on steps 1 to 3, so countStep does not drop below 0.
            countStep--
            binding?.viewPager?.post {
                binding?.viewPager?.setCurrentItem(
                    countStep,
                    true
                )
            }
        }

        binding?.btnIgnore?.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // Marks onboarding as shown, so every exit path stores the flag before the dialog closes.
        AppPreferencesFixo.getInstance(
            requireContext()
        )?.setContentBoolean("showDialogOnboarding", true)
        // Show the beta notice unless it has already been flagged as shown
        if (AppPreferencesFixo.getInstance(
                requireContext()
            )?.getContentBoolean("showDialogBeta") != true
        )
            showDialogBeta()
        super.dismiss()
    }

    private fun showDialogBeta() {
        val view = activity?.findViewById<View>(android.R.id.content)
        Utils.onSnackOnboarding(
            layoutInflater,
            requireContext(),
            view!!,
            MainActivity.binding.navigationView,
            getString(R.string.text_onboarding_beta),
            "#505050"
        )
    }

    /**
     * Resets all four dots to the green drawable and hides both buttons, then marks only the dot
     * for step: step 0 shows Next only, step 3 shows Back only, and steps 1 and 2 show both. Any
     * other value leaves all dots green and both buttons hidden.
     */
    fun gotoStep(step: Int) {
        binding?.point1?.setBackgroundResource(R.drawable.ic_slider_point_green)
        binding?.point2?.setBackgroundResource(R.drawable.ic_slider_point_green)
        binding?.point3?.setBackgroundResource(R.drawable.ic_slider_point_green)
        binding?.point4?.setBackgroundResource(R.drawable.ic_slider_point_green)
        binding?.btnBack?.visibility = View.GONE
        binding?.btnNext?.visibility = View.GONE
        when (step) {
            0 -> {
                binding?.point1?.setBackgroundResource(R.drawable.ic_slider_point)
                binding?.btnNext?.visibility = View.VISIBLE
            }
            1 -> {
                binding?.point2?.setBackgroundResource(R.drawable.ic_slider_point)
                binding?.btnBack?.visibility = View.VISIBLE
                binding?.btnNext?.visibility = View.VISIBLE

            }
            2 -> {
                binding?.point3?.setBackgroundResource(R.drawable.ic_slider_point)
                binding?.btnBack?.visibility = View.VISIBLE
                binding?.btnNext?.visibility = View.VISIBLE
            }
            3 -> {
                binding?.point4?.setBackgroundResource(R.drawable.ic_slider_point)
                binding?.btnBack?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any item click closes the dialog, whatever its action string.
     */
    override fun onBoardingItemClick(action: String) {
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Routing cancel through dismiss means a back press or outside tap also saves the
        // onboarding flag and may show the beta notice.
        dismiss()
    }
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }
}
