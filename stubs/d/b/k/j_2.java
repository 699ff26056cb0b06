// Stand-in for androidx.appcompat.app.AppCompatActivity under the renamed package of an older build
// (d.b.k): the base class some activities extend.
package d.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class j_2 extends AppCompatActivity {
}
