package `is`.torratia.canary.fragments.promonitoring

import android.view.View
import app.databinding.ProgressBarBinding

/** The onboarding's step bar (layout_progress_bar): the fill whose width shows the step. */
internal val ProgressBarBinding.progressBar: View get() = divider

/** button_content's included step bar, as the onboarding screens name it. */
internal val app.databinding.ButtonContentBinding.progressBar: ProgressBarBinding get() = content

/** button_recycler's step bar (its included layout_progress_bar). */
internal val app.databinding.ButtonRecyclerBinding.progressBar: ProgressBarBinding get() = header

/** list_section's step bar (its included layout_progress_bar). */
internal val app.databinding.ListSectionBinding.progressBar: ProgressBarBinding get() = content
