package messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyvirel.app.mvp.message.MessageFragment;
import com.cyvirel.app.mvp.message.ReplyFragment;
import com.dorlerio.aspardproject.app.R;

/**
 * The message-and-reply page's two pages: the replies (0) and the messages (1). The pages it made
 * are kept so the page can ask the message list about a back press.
 */
public final class MessagePagerAdapter extends FragmentStateAdapter {
    public final FragmentActivity activity;
    public final Fragment[] fragments = new Fragment[2];

    public MessagePagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = position == 1 ? new MessageFragment() : new ReplyFragment();
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }

    /** The page made for the position, or null before the pager made it. */
    public Fragment getFragment(int position) {
        return fragments[position];
    }

    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 1 ? R.string.message_tab_messages : R.string.message_tab_replies);
    }
}
