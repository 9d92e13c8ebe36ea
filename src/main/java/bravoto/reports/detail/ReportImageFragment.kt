package bravoto.reports.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.avatar.Dispatchers.isAvatarName
import app.binding2.LabelledValueBinding
import app.dogs.PictureSource

class ReportImageFragment : Fragment() {
  private val viewCache = mutableMapOf<Int, View>()
  private val param by lazy {
    // Throws on first access if "param1" is missing or not a String, which happens in
    // onCreateView.
    arguments?.get("param1") as? String ?: throw IllegalArgumentException("param1")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LabelledValueBinding.inflate(inflater, container,
    false).run {
    setLifecycleOwner(this@ReportImageFragment)
    // The argument is either a picture source name (shown as drawable) or plain text
    setTitle(if(isAvatarName(param)) null else param)
    // Only one of title and number is set. valueOf is reached only when isAvatarName accepted
    // param.
    setNumber(if(isAvatarName(param)) PictureSource.valueOf(param).drawableRes else null)
    root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }
}
