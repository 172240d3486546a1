// Build-time helper, run by gmavenplus in `initialize` (after Maven has resolved the dependencies):
//  1. AARs: unpack each resolved *.aar once into target/aar/, and point the Maven artifact at its
//     classes.jar with a class-path handler, so kotlinc, javac and surefire see it like a jar.
//  2. Resources: aapt (Debian) links src/main/res + every AAR's res against Debian's framework-res.apk -> target/generated-sources/r/**/R.java (app package, ids from res/values/public.xml),
//     one R class per library package (only that library's symbols, app ids), target/resources.ap_.
//  3. Robolectric: com/android/tools/test_config.properties and robolectric-deps.properties on the test class path.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def p = project.properties
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')
def appPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]

// ---- 1. AARs -------------------------------------------------------------------------------
def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.addedToClasspath = true
onClasspath.language = 'java'
def unzip = { File zip, File dest ->
  new ZipFile(zip).withCloseable { zf ->
    zf.entries().each { e ->
      def out = new File(dest, e.name)
      if (e.directory) { out.mkdirs(); return }
      out.parentFile.mkdirs()
      zf.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
    }
  }
}
// aapt 1 does not know a few aapt 2 features that AARs use: make their res/ digestible once, after unpacking
// aapt links against Debian's framework-res.apk (API 29): drop the android: attributes it lacks from library resources
def fwApk = new File(p['aapt.framework'] ?: '/usr/share/android-framework-res/framework-res.apk')
def fwAttrs = [] as Set
def FW_FORMAT = 'reference|string|integer|boolean|color|float|dimension|fraction'
def dump = ['aapt', 'dump', 'resources', fwApk.path].execute()
dump.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x\w+ android:attr\/(\w+): flags=0x40000000/); if (m.find()) fwAttrs << m.group(1) }
dump.waitFor()
if (fwAttrs.size() < 1000) throw new IllegalStateException("cannot read the attributes of ${fwApk}")
def sanitizeRes = { File res ->
  // resources for API levels above the framework's (values-v31, color-v31 ...) refer to what it lacks
  res.listFiles().findAll { d -> def m = (d.name =~ /-v(\d+)(-|$)/); m.find() && (m.group(1) as int) > 29 }.each { it.deleteDir() }
  def xmls = []
  res.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
  def macros = [:]   // <macro name="m">value</macro> (aapt 2 only): inline the value where @macro/m is used
  xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
    def t = f.text
    (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
  }
  xmls.each { f ->
    def t = f.text, o = t
    t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
    for (i in 0..<5) t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
    // re-declaring the format of an android: attribute inside <declare-styleable> is an error for aapt 1
    t = t.replaceAll(/(<attr) format="[^"]*" (name="android:[^"]+")/, '$1 $2')
    t = t.replaceAll(/(<attr name="android:[^"]+") format="[^"]*"/, '$1')
    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')   // aapt 2 shorthand
    t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
    t = t.replaceAll(/\s*<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> n in fwAttrs ? all : '' }
    // in a styleable, a newer framework attribute becomes a local stand-in that nothing sets, so the
    // indices the library's code reads stay valid (hasValue() answers false, as on an API 29 device)
    t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in fwAttrs ? all : "<attr name=\"fw_$n\" format=\"$FW_FORMAT\"/>" }
    t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in fwAttrs ? all : '' }
    if (t != o) f.text = t
  }
  // aapt 1 needs an id declared before a forward @id/x reference: declare every id the XML files use
  def ids = new TreeSet()
  xmls.findAll { !it.parentFile.name.startsWith('values') }.each { f -> (f.text =~ /@\+?id\/(\w+)/).each { all, n -> ids << n } }
  xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
    (f.text =~ /<item\s+(?:type="id"\s+name="(\w+)"|name="(\w+)"\s+type="id")/).each { all, n1, n2 -> ids.remove(n1 ?: n2) }
  }
  if (ids) {
    new File(res, 'values').mkdirs()
    new File(res, 'values/aapt1_ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.collect { "  <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n'
  }
}
def mergeJars = { File out, List<File> jars ->
  def seen = [] as Set
  new java.util.zip.ZipOutputStream(out.newOutputStream()).withCloseable { zos ->
    jars.each { j -> new ZipFile(j).withCloseable { zf -> zf.entries().each { e ->
      if (e.directory || !seen.add(e.name)) return
      zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zf.getInputStream(e).withCloseable { zos << it }; zos.closeEntry()
    } } }
  }
}
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def dir = new File(target, "aar/${a.groupId}/${a.artifactId}-${a.version}")
  def stamp = new File(dir, '.unpacked')
  if (!stamp.exists() || stamp.text != a.file.path) {
    dir.deleteDir(); unzip(a.file, dir)
    if (new File(dir, 'res').isDirectory()) sanitizeRes(new File(dir, 'res'))
    def extra = new File(dir, 'libs').listFiles({ f -> f.name.endsWith('.jar') } as FileFilter) ?: []
    if (extra && new File(dir, 'classes.jar').exists()) mergeJars(new File(dir, 'classes-all.jar'), [new File(dir, 'classes.jar')] + extra.toList().sort())
    stamp.text = a.file.path
  }
  // the AAR's classes.jar (plus its libs/*.jar, merged) goes on the class path in place of the .aar
  def classes = new File(dir, 'classes-all.jar').exists() ? new File(dir, 'classes-all.jar') : new File(dir, 'classes.jar')
  if (classes.exists()) { a.file = classes; a.artifactHandler = onClasspath }
  def m = new File(dir, 'AndroidManifest.xml')
  def pkg = m.exists() ? (m.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
  def res = new File(dir, 'res')
  def rtxt = new File(dir, 'R.txt')
  libs << [a: a, pkg: pkg, res: (res.isDirectory() && res.list().length) ? res : null,
           rtxt: (rtxt.exists() && rtxt.length()) ? rtxt : null]
}

// ---- 2. aapt ---------------------------------------------------------------------------------
def gen = new File(target, 'generated-sources/r')
def rDir = new File(target, 'r')
def apk = new File(target, 'resources.ap_')
gen.deleteDir(); gen.mkdirs(); rDir.mkdirs()
def cmd = [p['aapt.executable'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', fwApk.path, '-J', gen.path, '-F', apk.path, '--output-text-symbols', rDir.path,
           '-S', appRes.path]
// the old support library's resources clash with AndroidX's (same names, other formats): AndroidX's are linked,
// and the support packages' R classes below take the ids of the same names
libs.findAll { it.res && !it.a.groupId.startsWith('com.android.support') }.each { cmd += ['-S', it.res.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
new File(target, "aapt-command.txt").text = cmd.join(" ")
def t0 = System.currentTimeMillis()
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
  log.error(err.toString())
  throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}): ${cmd.join(' ')}")
}
err.toString().readLines().findAll { it.contains('rror') }.take(20).each { log.warn("aapt: $it") }

// per-library R classes: the library's own symbols (its R.txt), with the app's final ids
def parse = { File f -> // "int[] styleable Foo { ... }" / "int attr bar 0x7f010000"
  def map = [:]
  f.eachLine { l -> def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/); if (m.matches()) map["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)] }
  map
}
def app = parse(new File(rDir, 'R.txt'))
def byPkg = [:]
libs.findAll { it.pkg && it.rtxt && it.pkg != appPkg }.each { lib ->
  def syms = byPkg.computeIfAbsent(lib.pkg) { new TreeMap() }
  parse(lib.rtxt).keySet().each { k ->
    def k2 = k.replaceFirst(/_android_(\w+)$/, '_fw_$1')   // a stand-in for a newer framework attribute (see sanitizeRes)
    if (app.containsKey(k)) syms[k] = app[k] else if (app.containsKey(k2)) syms[k] = app[k2]
  }
}
byPkg.each { pkg, syms ->
  def byType = syms.groupBy { k, v -> k.split(' ')[0] }
  def sb = new StringBuilder("/* generated from R.txt; ids as linked into resources.ap_ */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
  byType.keySet().sort().each { type ->
    sb << "  public static final class ${type} {\n    private ${type}() {}\n"
    byType[type].each { k, v -> sb << "    public static final ${v[0]} ${k.split(' ')[1]} = ${v[1]};\n" }
    sb << "  }\n"
  }
  sb << "}\n"
  def f = new File(gen, pkg.replace('.', '/') + '/R.java')
  f.parentFile.mkdirs(); f.text = sb.toString()
}
project.addCompileSourceRoot(gen.path)
// stand-ins for outside code that can't be had here (native libraries, SDKs that are not served): stubs/
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
// the native libraries' stand-ins (stubs/native, C) for this machine, found through java.library.path
def nativeBuild = new File(stubs, 'native/build.sh')
if (nativeBuild.isFile()) {
  def nb = ['sh', nativeBuild.path, new File(target, 'native').path].execute()
  nb.waitForProcessOutput(System.out, System.err)
  if (nb.exitValue() != 0) throw new IllegalStateException("stubs/native/build.sh failed")
}
log.info("android: ${libs.size()} AARs (${libs.count { it.res }} with res), R for ${appPkg} + ${byPkg.size()} library packages, " +
         "aapt ${System.currentTimeMillis() - t0} ms -> ${apk.name}")

// ---- 3. Robolectric configuration on the test class path ----------------------------------------
def testRes = new File(target, 'generated-test-resources/android')
def cfg = new File(testRes, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def tc = new Properties()
tc['android_merged_manifest'] = manifest.path
tc['android_resource_apk'] = apk.path
tc['android_merged_assets'] = appAssets.path
tc['android_custom_package'] = appPkg
cfg.withWriter { tc.store(it, null) }
def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
def deps = new Properties()
deps["org.robolectric:android-all:${androidAll.version}".toString()] = androidAll.file.path
new File(testRes, 'robolectric-deps.properties').withWriter { deps.store(it, null) }
project.addTestResource(new Resource(directory: testRes.path))
