package demo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game's own screen, which AgreeActivity opens once the user has agreed. The game itself is
 * not part of this code: this empty activity stands in for it.
 */
public class MainActivity extends AppCompatActivity {
}
