#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): puts each AAR's classes on the class path (main ones
# in target/classes, test ones in target/test-classes), makes R and the resource package with
# Debian's aapt, and writes the file Robolectric reads to find the manifest and the resources.
set -e
d=$1
mkdir -p "$d/x" target/classes target/test-classes target/generated-sources/r
res=() pkgs=()
for a in "$d"/main/*.aar "$d"/test/*.aar; do
  x=$d/x/$(basename "$a" .aar)
  rm -rf "$x" && mkdir -p "$x" && unzip -qo "$a" -d "$x"
  case $a in "$d"/main/*) out=target/classes ;; *) out=target/test-classes ;; esac
  if [ -f "$x/classes.jar" ]; then unzip -qo "$x/classes.jar" -d $out; fi
  if [ -d "$x/res" ]; then res+=(-S "$x/res"); fi
  if [ -s "$x/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
c=target/test-classes/com/android/tools
mkdir -p $c
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" \
  com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew > $c/test_config.properties
