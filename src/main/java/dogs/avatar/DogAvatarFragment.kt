/*
 * Runs the avatar step of dog creation: it binds the layout to DogAvatarViewModel, turns the view
 * model's events into a camera-permission request and then a chooser between gallery and camera,
 * and feeds the chosen image URI back through addAvatar. When the view model sets pictureSelected,
 * the fragment opens that content and uploads it in the view lifecycle scope, or just continues if
 * it is already a web URL. photoFile and pendingImageUri carry the camera target from
 * launchImagePicker to the chooser callback.
 */
package dogs.avatar

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.dog.create.DogStepFragment
import com.beltarex.bravoto.R
import app.ui.binding.ListBaseBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import java.io.File

class DogAvatarFragment : DogStepFragment() {

     lateinit var binding: ListBaseBinding
     /**
      * Assigned in onAttach before super.onAttach, because createViewModel reads it through
      * DogAvatarViewModelFactory.
      */
     lateinit var factory: javax.inject.Provider<DogAvatarViewModel>

     var photoFile: File? = null
     /**
      * Holds the camera's FileProvider URI until the chooser returns, then whatever URI the
      * chooser supplied.
      */
     var pendingImageUri: Uri? = null

     /**
      * Launchers are registered as property initializers, so they exist before the fragment
      * starts, as the result API requires; a null URI, as on cancel, adds nothing.
      */
     private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { (getViewModel() as DogAvatarViewModel).addAvatar(it) }
    }

     val chooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityresult ->
        if (activityresult.resultCode == Activity.RESULT_OK) {
            // A gallery pick returns its URI in data; when data is null, the camera file URI set
            // in launchImagePicker stays in pendingImageUri.
            val data = activityresult.data?.data
            if (data != null) {
                // The temp file is unused unless the camera returned its own URI.
                if (data != this.pendingImageUri) this.photoFile?.delete()
                this.pendingImageUri = data
            }
            this.pendingImageUri?.let { (getViewModel() as DogAvatarViewModel).addAvatar(it) }
        } else {
            // Cancelled or failed, so the temp file is deleted.
            this.photoFile?.delete()
        }
    }

     /**
      * The picker opens only when every requested permission, here just CAMERA, is granted; a
      * denial does nothing.
      */
     val permissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.values.all { it }) {
            launchImagePicker()
        }
    }

    override fun createViewModel(): DogAvatarViewModel {
        // Reading value creates the view model now, in this fragment's ViewModelStore, from the
        // injected provider.
        return createViewModelLazy(DogAvatarViewModel::class, ViewModelStoreProducer(FragmentProducer(this)), factoryProducer = FactoryProducer(this)).value
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.binding.setLifecycleOwner(getViewLifecycleOwner())
        this.binding.setOwner(getViewLifecycleOwner())
        this.binding.setViewModel(getViewModel() as DogAvatarViewModel)
        (getViewModel() as DogAvatarViewModel).pictureSelected.observe(getViewLifecycleOwner()) { uri ->
            // The chosen photo is uploaded; the step goes on once its URL is in the draft.
            val viewModel = getViewModel() as DogAvatarViewModel
            // A photo uploaded before is already the draft's URL: the step goes on without reading it.
            if (uri?.scheme == "http" || uri?.scheme == "https") {
                viewModel.pictureSelected.value = null
                viewModel.continueStep()
                return@observe
            }
            // A null URI, or a null stream from the resolver, skips the upload.
            val stream = uri?.let { requireContext().contentResolver.openInputStream(it) }
            if (stream != null) {
                // The coroutine is cancelled with the view, and errorHandler is passed as its
                // context.
                viewLifecycleOwner.lifecycleScope.launch(viewModel.errorHandler) {
                    stream.use { viewModel.uploadPicture(it) }
                    // Cleared once uploaded, so a recreated view doesn't upload the photo again.
                    viewModel.pictureSelected.value = null
                }
            }
        }
        (getViewModel() as DogAvatarViewModel).events.observe(getViewLifecycleOwner()) { event ->
            if (event != null) {
                // The event's contents are not read; any non-null value, posted when the
                // placeholder is chosen, asks for the camera.
                this.permissionsLauncher.launch(arrayOf(Manifest.permission.CAMERA), null)
                // Cleared once handled, so a recreated view doesn't ask again.
                (getViewModel() as DogAvatarViewModel).events.value = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewgroup: ViewGroup?, bundle: Bundle?): View {
        this.binding = ListBaseBinding.inflate(inflater, viewgroup, false)
        setToolbar(this.binding.actionBar.toolbar)
        // The up arrow is shown only when no dog exists yet.
        setHomeEnabled(dog == null)
        setTitle("")
        return this.binding.getRoot()
    }

    override fun onAttach(context: Context) {
        // The factory is only assigned when attached to an Activity context.
        if (context is Activity) {
            // The application must implement BravoToDogComponentProvider and return a
            // PetsFeatureComponent, or these casts throw.
            this.factory = (context.getApplicationContext() as BravoToDogComponentProvider).provideDogComponent("dogs").dogAvatarViewModelProvider
        }
        super.onAttach(context)
    }

    // Opens a gallery picker that also offers taking a new photo into a temp file
    fun launchImagePicker() {
        val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.setType("image/*")
        val intent2 = Intent("android.media.action.IMAGE_CAPTURE")
        // Each call makes a new, time-named temp file in the app's external pictures directory.
        this.photoFile = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        // The FileProvider URI lets the camera app write into the app's file, and it remains the
        // result if the chooser returns no data.
        this.pendingImageUri = FileProvider.getUriForFile(requireContext(), "com.beltarex.bravoto", this.photoFile!!)
        intent2.putExtra("output", this.pendingImageUri)
        val createChooser = Intent.createChooser(intent, getString(R.string.caputure_or_take_picture))
        // INITIAL_INTENTS adds camera capture as an extra choice beside the gallery apps.
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", arrayOf(intent2))
        this.chooserLauncher.launch(createChooser, null)
    }

    companion object {
        const val UNSET = 0
    }
}
