// Stands in for androidx.appcompat.app.AppCompatActivity: the app only needs the FragmentActivity part.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
