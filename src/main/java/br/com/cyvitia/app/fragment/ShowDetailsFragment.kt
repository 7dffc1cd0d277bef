package br.com.cyvitia.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.cyvitia.app.adapter.DetailsShowAdapter
import br.com.cyvitia.app.databinding.FragmentShowDetailsBinding
import br.com.cyvitia.app.models.DetailsListShow

/**
 * Bundle key shared by newInstance and onCreate; both must use the same value or the list comes
 * back null.
 */
private const val ARG_LIST = "list"

/**
 * A simple [Fragment] subclass.
 * Use the [ShowDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShowDetailsFragment : Fragment() {

    private lateinit var binding: FragmentShowDetailsBinding
    private var list: ArrayList<DetailsListShow>? = null
    var detailsShowAdapter = DetailsShowAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when arguments are missing or lack this key, which makes bindView throw.
            list = it.getParcelableArrayList(ARG_LIST)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentShowDetailsBinding.inflate(inflater, container, false)
        // Runs after onCreate, so list has already been read from the arguments here.
        bindView()
        return binding.root
    }

    private fun bindView(){
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = detailsShowAdapter
        // Requires the fragment to have been built through newInstance; otherwise list is null and
        // this throws.
        detailsShowAdapter.updateList(list!!)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ShowDetailsFragment.
         */
        @JvmStatic
        fun newInstance(list: ArrayList<DetailsListShow>) =
            ShowDetailsFragment().apply {
                // Arguments survive fragment re-creation, unlike a field set on the instance.
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_LIST, list)
                }
            }
    }
}
