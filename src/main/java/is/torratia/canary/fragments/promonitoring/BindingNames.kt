package `is`.torratia.canary.fragments.promonitoring

import android.view.View
import app.databinding.ProgressBarBinding

/** The onboarding's step bar (layout_progress_bar): the fill whose width shows the step. */
internal val ProgressBarBinding.progressBar: View get() = divider
