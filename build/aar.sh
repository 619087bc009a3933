#!/bin/sh
# Build step (run by Maven in the initialize phase): unpacks the AARs that Maven copied into target/aar,
# puts their classes into target/classes, and compiles the app's resources with theirs (Debian's aapt)
# into R classes (target/generated-sources/r) and the resource package that Robolectric reads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/classes/com/android/tools
res=""
pkgs=""
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
# The Stripe client that calls Stripe's servers gives way to its stand-in in stubs/android.
rm -f $T/classes/com/stripe/android/Stripe.class $T/classes/com/stripe/android/Stripe\$*.class
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  --auto-add-overlay --extra-packages "${pkgs#:}" -I $FRAMEWORK -F $T/app.ap_
base=$(pwd)
printf 'android_resource_apk=%s/%s/app.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.garrevio.milanopizza\n' \
  "$base" $T "$base" > $T/classes/com/android/tools/test_config.properties
