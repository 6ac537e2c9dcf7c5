# Packages the app for Robolectric with Debian's aapt: ids fixed from R.java, library files from npm.
# Called by Maven in generate-resources with the local Maven repository and android-all's version.
set -e
m2=$1 android=$2 t=$PWD/target
g=$t/res
mkdir -p $g/values $g/drawable $g/raw $t/npm $t/test-classes/com/android/tools
awk 'BEGIN { print "<resources>" } / class / { t = $5 } / = 0x/ { n = $4; if (t == "style") gsub("_", ".", n)
  print "  <public type=\"" t "\" name=\"" n "\" id=\"" substr($6, 1, 10) "\"/>" } END { print "</resources>" }' \
  src/main/java/tech/qualelor/eurosono/R.java > $g/values/public.xml
cd $t/npm
for p in expo-router@5.1.11 @react-navigation/elements@2.9.47 @expo/vector-icons@14.1.0 @expo-google-fonts/inter@0.4.3; do
  mkdir -p node_modules/${p%@*}
  tar xzf $(npm pack -q $p) --strip-components=1 -C node_modules/${p%@*}
done
find node_modules -name '*.png' -o -name '*.ttf' | while read f; do
  n=__$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_) e=${f##*.}
  d=raw; [ $e = png ] && d=drawable
  if grep -q "\"$d\" name=\"$n\"" $g/values/public.xml; then cp $f $g/$d/$n.$e; fi
done
cd - > /dev/null
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S $g -S src/main/res \
  -I $m2/org/robolectric/android-all/$android/android-all-$android.jar -F $t/app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=tech.qualelor.eurosono\n' \
  $PWD/src/main/AndroidManifest.xml $t/app.apk > $t/test-classes/com/android/tools/test_config.properties
unzip -p $m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > $t/monitor.jar
